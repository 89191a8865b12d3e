// Stand-in for the host platform's detail service type. The host answers detail queries from
// statement files itself.
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IDetail extends IBankService {
    boolean match(BankDetailRequest bankDetailRequest);
}
