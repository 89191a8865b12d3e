package kd.ebg.aqap.banks.hsbc.dc.utils;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Address and length helpers for the HSBC direct-connect payment files.
 */
public class PaymentUtil {
    /**
     * Adds the address to the postal address as AdrLine elements of at most 70 characters, seven
     * at most as the schema allows, in the parent's namespace; an empty address adds nothing.
     */
    public static void addressSplit(Element pstlAdr, String address) {
        if (StringUtils.isEmpty(address)) {
            return;
        }
        for (String line : Iterables.limit(Splitter.fixedLength(70).split(address), 7)) {
            JDomUtils.addChild(pstlAdr, "AdrLine", line).setNamespace(pstlAdr.getNamespace());
        }
    }

    /**
     * Keeps at most the given number of characters.
     */
    public static String formatStringByLength(String value, int length) {
        return value == null || value.length() <= length ? value : value.substring(0, length);
    }
}
