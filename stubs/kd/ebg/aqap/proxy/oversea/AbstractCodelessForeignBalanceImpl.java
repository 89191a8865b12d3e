// Stand-in for the host platform's base of balance services answered from statement files.
package kd.ebg.aqap.proxy.oversea;

import kd.ebg.aqap.business.balance.atomic.IBalance;

public abstract class AbstractCodelessForeignBalanceImpl implements IBalance {
}
