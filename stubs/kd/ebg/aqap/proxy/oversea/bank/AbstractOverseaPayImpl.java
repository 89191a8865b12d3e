// Stand-in for the host platform's base of file payment services.
package kd.ebg.aqap.proxy.oversea.bank;

import kd.ebg.aqap.business.payment.atomic.IPay;

public abstract class AbstractOverseaPayImpl implements IPay {
}
