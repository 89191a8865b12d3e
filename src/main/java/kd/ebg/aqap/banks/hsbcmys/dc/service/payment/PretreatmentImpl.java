package kd.ebg.aqap.banks.hsbcmys.dc.service.payment;

import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IPretreatment;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.utils.string.StringUtils;

/**
 * HSBCMYS 付款预处理：ACH、支票、PP 的 match 都为 false，由此选择付款方式。
 */
public class PretreatmentImpl implements IPretreatment {
    @Override
    public Class<? extends IPay> getPayImplClass(PaymentInfo paymentInfo) {
        // No payee account goes as a cheque, service level URGP as PP, any other as ACH.
        if (StringUtils.isEmpty(paymentInfo.getIncomeAccNo())) {
            return kd.ebg.aqap.banks.hsbcmys.dc.service.payment.check.PaymentImpl.class;
        }
        if ("URGP".equalsIgnoreCase(paymentInfo.getServiceLevel())) {
            return kd.ebg.aqap.banks.hsbcmys.dc.service.payment.pp.PaymentImpl.class;
        }
        return kd.ebg.aqap.banks.hsbcmys.dc.service.payment.ach.PaymentImpl.class;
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
