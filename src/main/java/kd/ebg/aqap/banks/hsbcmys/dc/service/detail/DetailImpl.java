/*
 * Current and historical detail query component for HSBCMYS_DC, built on the codeless foreign
 * detail base class. Here pack, parse and the three descriptive getters all return null.
 */
package kd.ebg.aqap.banks.hsbcmys.dc.service.detail;

import kd.ebg.aqap.business.detail.atomic.AbstractCodelssForeignDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;

public class DetailImpl extends AbstractCodelssForeignDetailImpl implements IDetail, IHisDetail {

	public String pack(BankDetailRequest bankDetailRequest) {
		return null;
	}

	public EBBankDetailResponse parse(BankDetailRequest bankRequest, String responseData) {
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
	public boolean match(BankDetailRequest bankDetailRequest) {
		// Returns false for every request, and reads none of its fields.
		return false;
	}
}
