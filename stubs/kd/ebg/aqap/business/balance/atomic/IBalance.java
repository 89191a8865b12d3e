// Stand-in for the host platform's balance service type. The host answers balance queries from
// statement files itself.
package kd.ebg.aqap.business.balance.atomic;

import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IBalance extends IBankService {
    boolean match(BankBalanceRequest bankBalanceRequest);
}
