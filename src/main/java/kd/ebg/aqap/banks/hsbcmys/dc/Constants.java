/*
 * Holds the version ID and short name that HSBCMYSMetaDataImpl registers.
 */
package kd.ebg.aqap.banks.hsbcmys.dc;

public class Constants {
    public static final String BANK_VERSION_ID = "HSBCMYS_DC";
    public static final String BANK_SHORT_NAME = "HSBC";
}
