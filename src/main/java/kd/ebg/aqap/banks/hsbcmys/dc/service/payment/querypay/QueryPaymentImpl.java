/*
 * Answers payment status queries without any message to the bank. Each payment that is in the
 * submitted state and whose submit-success time is past BankBusinessConfig's timeout is set to
 * UNKNOWN with a "transaction not confirmed" message. All payments of the request, changed or not,
 * are returned in the response. pack and parse return null and are not used by queryPay.
 */
package kd.ebg.aqap.banks.hsbcmys.dc.service.payment.querypay;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hsbcmys.dc.BankBusinessConfig;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

/**
 * HSBCMYS 付款查询：已提交且超时的付款置为未知状态
 *
 */
public class QueryPaymentImpl extends AbstractQueryPayImpl implements IQueryPay {
    @Override
    public EBBankPayResponse queryPay(BankPayRequest request) {
        List<PaymentInfo> paymentInfos = request.getPaymentInfos();
        paymentInfos.forEach(paymentInfo -> {
            // Payments in any other state, or still within the timeout, pass through unchanged.
            if (paymentInfo.getStatus().equals(PaymentState.SUBMITED.getId())
                    && BankBusinessConfig.isPayStateTimeout(paymentInfo.getSubmitSuccessTime())) {
                // The same localized text is given as the first and the last message argument,
                // with an empty string between them.
                EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.UNKNOWN, ResManager.loadKDString("交易未确认",
                        "QueryPaymentImpl_0", "ebg-aqap-banks-hsbcmys-dc", new Object[0]), "",
                        ResManager.loadKDString("交易未确认", "QueryPaymentImpl_0", "ebg-aqap-banks-hsbcmys-dc", new Object[0]));
            }
        });
        return new EBBankPayResponse(request.getPaymentInfos());
    }

    @Override
    public int getBatchSize() {
        // Each query request carries one payment.
        return 1;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        return null;
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String content) {
        return null;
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
