/*
 * Refuses a payment before packing when its payer account lacks a configured BIC or payer company
 * name; the packer writes both into the debtor part. The BIC is tested first, so when both are
 * missing the error names the BIC setting.
 */
package kd.ebg.aqap.banks.hsbcmys.dc.service.payment;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hsbcmys.dc.BankBusinessConfig;
import kd.ebg.aqap.business.payment.atomic.IPayCheck;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

/**
 * HSBCMYS 付款前校验：付款账号须配置 SWIFT CODE 与付款公司名称，二者写入每个付款文件。
 */
public class HsbcMysCheck implements IPayCheck {
    @Override
    public void check(PaymentInfo paymentInfo) {
        String accNo = paymentInfo.getAccNo();
        if (StringUtils.isEmpty(BankBusinessConfig.getBicCode(accNo))) {
            // The error text holds the account number and the missing setting's key, for example
            // A1 and HSBCMYS_DC_BICCODE in the tests.
            throw missingSetting(accNo, BankBusinessConfig.HSBCMYS_DC_BICCODE.getKey());
        }
        if (StringUtils.isEmpty(BankBusinessConfig.getPayCompanyName(accNo))) {
            throw missingSetting(accNo, BankBusinessConfig.HSBCMYS_DC_PAY_COMPANY_ACNT.getKey());
        }
    }

    private RuntimeException missingSetting(String accNo, String key) {
        // The localized pattern is filled with the account as %1$s and the key as %2$s.
        return EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("付款账号：%1$s未配置银行参数：%2$s。",
                "HsbcMysCheck_0", "ebg-aqap-banks-hsbcmys-dc", new Object[0]), accNo, key));
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }
}
