/*
 * Declares this bank version's configurable settings as PropertyConfigItem constants and exposes
 * static getters that read their current values. Items flagged isAccNo are read with the account
 * number as object ID, so each account can hold its own SWIFT code, bank name, payer address
 * fields and contract numbers, while the protocol, timeout and statement mode are read as single
 * values. getAllPropertyConfigItems publishes the framework's additional items followed by these
 * nine. The timeout getters turn a configured hour count into a deadline check against the
 * payment's submit time.
 */
package kd.ebg.aqap.banks.hsbcmys.dc;

import com.google.common.collect.Lists;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfigType;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankBusinessConfig extends BankPropertyConfig {
    /**
     * SWIFT code of the paying bank, flagged isAccNo and read per account by getBicCode; its
     * description names ACH, CHECK and PP as the payment interfaces that use it.
     */
    public static final PropertyConfigItem HSBCMYS_DC_BICCODE = PropertyConfigItem.builder().key("HSBCMYS_DC_BICCODE")
            .mlName(new MultiLangEnumBridge("SWIFT CODE", "", "ebg-aqap-banks-hsbcmys-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("SWFIT Code（银行国际代码）：跨境支付/境内外币业务使用，通常由8或11位数字和字母组成。",
                    "BankBusinessConfig_0", "ebg-aqap-banks-hsbcmys-dc"), new MultiLangEnumBridge("此配置使用付款接口有：ACH、CHECK、PP接口。", "BankBusinessConfig_1", "ebg-aqap-banks-hsbcmys-dc"))).isAccNo(true).build();

    /**
     * Paying bank's English name, per account; unlike the other account items it carries a default
     * value list.
     */
    public static final PropertyConfigItem HSBCMYS_DC_BANKNAME = PropertyConfigItem.builder().key("HSBCMYS_DC_BANKNAME")
            .mlName(new MultiLangEnumBridge("付款银行名称（英文）", "BankBusinessConfig_2", "ebg-aqap-banks-hsbcmys-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("付款银行名称（英文）", "BankBusinessConfig_2", "ebg-aqap-banks-hsbcmys-dc"))).isAccNo(true).defaultValues(Lists.newArrayList("")).build();

    public static final PropertyConfigItem HSBCMYS_DC_PAY_COMPANY_ACNT = PropertyConfigItem.builder().key("HSBCMYS_DC_PAY_COMPANY_ACNT")
            .mlName(new MultiLangEnumBridge("付款公司名称（英文）", "BankBusinessConfig_3", "ebg-aqap-banks-hsbcmys-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("付款公司名称（英文）", "BankBusinessConfig_3", "ebg-aqap-banks-hsbcmys-dc"))).isAccNo(true).build();

    public static final PropertyConfigItem HSBCMYS_DC_PAY_COMPANY_STREET_ACNT = PropertyConfigItem.builder().key("HSBCMYS_DC_PAY_COMPANY_STREET_ACNT")
            .mlName(new MultiLangEnumBridge("付款公司街道名称（英文）", "BankBusinessConfig_4", "ebg-aqap-banks-hsbcmys-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("付款公司街道名称（英文）", "BankBusinessConfig_4", "ebg-aqap-banks-hsbcmys-dc"))).isAccNo(true).build();

    public static final PropertyConfigItem HSBCMYS_DC_PAY_COMPANY_CTRY_ACNT = PropertyConfigItem.builder().key("HSBCMYS_DC_PAY_COMPANY_CTRY_ACNT")
            .mlName(new MultiLangEnumBridge("付款公司国家或地区名称（英文）", "BankBusinessConfig_5", "ebg-aqap-banks-hsbcmys-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("付款公司国家或地区名称（英文）", "BankBusinessConfig_5", "ebg-aqap-banks-hsbcmys-dc"))).isAccNo(true).build();

    /**
     * Description allows several contract numbers separated by commas, which is why it is read as
     * a list through getDBRTID rather than as one string.
     */
    public static final PropertyConfigItem DBRT_ID = PropertyConfigItem.builder().key("DBRT_ID")
            .mlName(new MultiLangEnumBridge("付款合同编号", "BankBusinessConfig_8", "ebg-aqap-banks-hsbcmys-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("ACH付款合同编号，如有多个，可以用逗号分隔。", "BankBusinessConfig_9", "ebg-aqap-banks-hsbcmys-dc"))).isAccNo(true).build();

    /**
     * Not flagged isAccNo, so getPayProtocol reads one value with no account number.
     */
    public static final PropertyConfigItem HSBCMYS_DC_PAY_PROTOCOL = PropertyConfigItem.builder().key("HSBCMYS_DC_PAY_PROTOCOL")
            .mlName(new MultiLangEnumBridge("用户与银行签订的协议", "BankBusinessConfig_10", "ebg-aqap-banks-hsbcmys-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("用户使用的协议，如AUTH", "BankBusinessConfig_11", "ebg-aqap-banks-hsbcmys-dc"))).build();

    /**
     * Private, so it is reached only through getPayStateTimeout and isPayStateTimeout; its value
     * is a whole number of hours.
     */
    private static final PropertyConfigItem HSBCMYS_DC_PAY_STATE_TIMEOUT =
            PropertyConfigItem.builder()
                    .key("HSBCMYS_DC_PAY_STATE_TIMEOUT")
                    .mlName(new MultiLangEnumBridge("付款状态超时时间", "BankBusinessConfig_15", "ebg-aqap-banks-hsbcmys-dc"))
                    .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("付款提交超过配置的时间未得到银行响应，将付款状态置为交易未确认。配置大于0的数字，单位：小时。"
                            + "不设置则不修改交易状态。", "BankBusinessConfig_16", "ebg-aqap-banks-hsbcmys-dc"))).build();
    /**
     * Statement download mode, limited to the two source values, required, defaulting to "CAMT53"
     * and typed as a balance/detail parameter; isOnlyUseCAMT53 compares against the first value.
     */
    private static final PropertyConfigItem HSBCMYS_DC_DETAIL_SELECT =
            PropertyConfigItem.builder()
                    .key("HSBCMYS_DC_DETAIL_SELECT")
                    .mlName(new MultiLangEnumBridge("对账单下载方式", "BankBusinessConfig_17", "ebg-aqap-banks-hsbcmys-dc"))
                    .mlSourceNames(Lists.newArrayList(new MultiLangEnumBridge("只下CAMT53", "BankBusinessConfig_19", "ebg-aqap-banks-hsbcmys-dc"), new MultiLangEnumBridge("CAMT53&CAMT52", "", "ebg-aqap-banks-hsbcmys-dc")))
                    .sourceValues(Lists.newArrayList("CAMT53", "CAMT53&CAMT52"))
                    .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("CAMT53是全量推送前一天的交易明细，CAMT52是推送的当天明细，银行目前CAMT53和CAMT52的交易明细数据可能存在不一致性，选择“CAMT53&CAMT52”可能会导致交易明细重复，请慎重选择。", "BankBusinessConfig_18", "ebg-aqap-banks-hsbcmys-dc")))
                    .defaultValues(Lists.newArrayList("CAMT53")).mustInput(true)
                    .type(BankPropertyConfigType.BAL_DETAIL_PARAM.getName()).build();

    public static List<String> getDBRTID(String accNo) {
        // Returns every value stored for the account, so a comma-separated entry reaches callers
        // as separate list elements.
        return DBRT_ID.getCurrentValuesWithObjectID(accNo);
    }

    public static String getPayProtocol() {
        return HSBCMYS_DC_PAY_PROTOCOL.getCurrentValue();
    }

    public static String getBicCode(String accNo) {
        return HSBCMYS_DC_BICCODE.getCurrentValueWithObjectID(accNo);
    }

    public static String getBankName(String accNo) {
        return HSBCMYS_DC_BANKNAME.getCurrentValueWithObjectID(accNo);
    }

    public static String getPayCompanyName(String accNo) {
        return HSBCMYS_DC_PAY_COMPANY_ACNT.getCurrentValueWithObjectID(accNo);
    }

    public static String getPayStreetName(String accNo) {
        return HSBCMYS_DC_PAY_COMPANY_STREET_ACNT.getCurrentValueWithObjectID(accNo);
    }

    public static String getPayCountryName(String accNo) {
        return HSBCMYS_DC_PAY_COMPANY_CTRY_ACNT.getCurrentValueWithObjectID(accNo);
    }

    /**
     * getCompany, getStreet and getCountry only delegate to the getPayXxxName getters, so both
     * names return the same per-account value.
     */
    public static String getCompany(String accNo) {
        return getPayCompanyName(accNo);
    }

    public static String getStreet(String accNo) {
        return getPayStreetName(accNo);
    }

    public static String getCountry(String accNo) {
        return getPayCountryName(accNo);
    }

    /**
     * 获取付款状态超时时间。
     */
    public static int getPayStateTimeout() {
        // Turns the configured text into a positive hour count, or 0 when it is absent or
        // unusable.
        String value = HSBCMYS_DC_PAY_STATE_TIMEOUT.getCurrentValue();
        int timeout = 0;
        if (null != value && value.length() > 0) {
            try {
                // Only positive integers are kept: "12" gives 12, while "0", "-3", "abc", null and
                // "" all leave timeout at 0.
                if (Integer.parseInt(value) > 0) {
                    timeout = Integer.parseInt(value);
                }
            } catch (NumberFormatException e) {
                //不处理异常
            }
        }
        return timeout;
    }

    /**
     * 是否付款过程超时状态。
     *
     * @param submitSuccessTime 提交成功时间（于提交时记录下来时间）
     */
    public static boolean isPayStateTimeout(LocalDateTime submitSuccessTime) {
        int payStateTimeout = getPayStateTimeout();
        // A result of 0 means no timeout is configured, so the state never counts as timed out.
        if (payStateTimeout <= 0) {
            return false;
        }
        // Example: submitted at 08:00 with a timeout of 2 gives a 10:00 deadline; the method
        // returns true only once now is strictly after 10:00. submitSuccessTime must not be null
        // when a timeout is set, or plus throws.
        LocalDateTime deadlineTime = submitSuccessTime.plus(payStateTimeout, ChronoUnit.HOURS);
        return deadlineTime.isBefore(LocalDateTime.now());
    }
    public static boolean isOnlyUseCAMT53(){
        // Any other stored value, including "CAMT53&CAMT52" or null, returns false, which lets
        // CAMT052 data be taken as well.
        return "CAMT53".equals(HSBCMYS_DC_DETAIL_SELECT.getCurrentValue());
    }
    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        List<PropertyConfigItem> propertyConfigItems = Lists.newArrayList(DBRT_ID, HSBCMYS_DC_BICCODE,
                HSBCMYS_DC_BANKNAME, HSBCMYS_DC_PAY_COMPANY_ACNT, HSBCMYS_DC_PAY_PROTOCOL,
                HSBCMYS_DC_PAY_COMPANY_STREET_ACNT, HSBCMYS_DC_PAY_COMPANY_CTRY_ACNT,
                HSBCMYS_DC_PAY_STATE_TIMEOUT, HSBCMYS_DC_DETAIL_SELECT);
        // The framework's items come first and the nine items above are appended to that same
        // list, which is then returned.
        List<PropertyConfigItem> bankProps = getBankAddtionalPropertyConfigItems(false, false, false);
        bankProps.addAll(propertyConfigItems);
        return bankProps;
    }

    /**
     * 银行境外版本生效
     */
    @Override
    public boolean isForeignBank() {
        return true;
    }
}
