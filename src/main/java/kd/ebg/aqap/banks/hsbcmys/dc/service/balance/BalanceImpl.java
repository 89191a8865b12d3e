/*
 * Balance query component for HSBCMYS_DC, built on the codeless foreign balance base class. Every
 * method here returns a fixed value: pack, parse and the three descriptive getters return null,
 * and getEncoding returns UTF-8.
 */
package kd.ebg.aqap.banks.hsbcmys.dc.service.balance;

import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.aqap.proxy.oversea.AbstractCodelessForeignBalanceImpl;

public class BalanceImpl extends AbstractCodelessForeignBalanceImpl implements IBalance {

	public String pack(BankBalanceRequest bankBalanceRequest) {
		return null;
	}

	public EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String responseData) {
		return null;
	}

	public String getDeveloper() {
		return null;
	}

	public String getBizCode() {
		return null;
	}

	public String getBizDesc() {
		return null;
	}

	@Override
	public boolean match(BankBalanceRequest bankBalanceRequest) {
		// Returns false for every request, and reads none of its fields.
		return false;
	}

	private String getEncoding() {
		return "UTF-8";
	}
}
