// Stand-in for the host platform's property config: the host's shared items come first.
package kd.ebg.aqap.common.framework.properties;

import com.google.common.collect.Lists;

import java.util.List;

public abstract class BankPropertyConfig {
    /** The host's shared item: the folder of the bank's files on the SFTP server. */
    public static final PropertyConfigItem SFTP_FILE_PATH = PropertyConfigItem.builder().key("SFTP_FILE_PATH").build();

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems(boolean balance, boolean detail,
            boolean payment) {
        return Lists.newArrayList(SFTP_FILE_PATH);
    }

    public boolean isForeignBank() {
        return false;
    }
}
