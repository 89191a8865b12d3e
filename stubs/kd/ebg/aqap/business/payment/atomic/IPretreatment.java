// Stand-in for the host platform's pretreatment: chooses the registered payment service that pays
// a payment.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IPretreatment extends IBankService {
    Class<? extends IPay> getPayImplClass(PaymentInfo paymentInfo);
}
