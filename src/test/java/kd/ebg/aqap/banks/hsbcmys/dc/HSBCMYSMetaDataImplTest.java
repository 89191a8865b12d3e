/*
 * Starts the version and checks its registration. Each of the 8 service classes and 3 handler
 * classes must be creatable through its no-argument constructor. The property items must come back
 * with exactly these keys in this order, so adding, removing or reordering an item changes the
 * expected list.
 */
package kd.ebg.aqap.banks.hsbcmys.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;

import org.junit.jupiter.api.Test;

import host.HostExample;

class HSBCMYSMetaDataImplTest {
    @Test
    void everyRegisteredClassIsCreatedAndItemsFollowTheSharedOnes() throws Exception {
        HSBCMYSMetaDataImpl meta = HostExample.start();
        for (Class<?> type : meta.getBizImplClasses()) {
            // Reflection throws here if a class has no no-argument constructor or its constructor
            // fails.
            type.getDeclaredConstructor().newInstance();
        }
        for (Class<?> type : meta.getOverseaHandlerClasses()) {
            type.getDeclaredConstructor().newInstance();
        }
        assertEquals(8, meta.getBizImplClasses().size());
        assertEquals(3, meta.getOverseaHandlerClasses().size());
        List<String> keys = meta.getPropertyConfig().getAllPropertyConfigItems().stream()
                .map(PropertyConfigItem::getKey).collect(Collectors.toList());
        assertEquals(Arrays.asList("SFTP_FILE_PATH", "DBRT_ID", "HSBCMYS_DC_BICCODE", "HSBCMYS_DC_BANKNAME",
                "HSBCMYS_DC_PAY_COMPANY_ACNT", "HSBCMYS_DC_PAY_PROTOCOL", "HSBCMYS_DC_PAY_COMPANY_STREET_ACNT",
                "HSBCMYS_DC_PAY_COMPANY_CTRY_ACNT", "HSBCMYS_DC_PAY_STATE_TIMEOUT", "HSBCMYS_DC_DETAIL_SELECT"), keys);
    }
}
