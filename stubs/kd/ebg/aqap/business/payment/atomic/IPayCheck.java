// Stand-in for the host platform's check before paying: a payment refused with an exception is
// marked FAIL with its message and not paid.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IPayCheck extends IBankService {
    void check(PaymentInfo paymentInfo);
}
