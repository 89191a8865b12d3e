package kd.ebg.aqap.banks.hsbcmys.dc.service.handle;

import java.io.File;

import kd.ebg.aqap.banks.hsbcmys.dc.BankBusinessConfig;
import kd.ebg.aqap.proxy.oversea.AbstractCodelessCAMT052Handler;

/**
 * Routes camt.052 report files to the HSBCMYS_DC_BALANCE_052 and HSBCMYS_DC_DETAIL_052 biz codes.
 */
public class HSBCMYS_DC_CAMT052_Handler extends AbstractCodelessCAMT052Handler {
	protected String getBalanceBizCode() {
		return "HSBCMYS_DC_BALANCE_052";
	}

	protected String getDetailBizCode() {
		return "HSBCMYS_DC_DETAIL_052";
	}

	/**
	 * Every file handled here counts as today's file, unlike the 053 handler.
	 */
	protected boolean isTodayFile(File file) {
		return true;
	}

	protected String getRealbankVersion() {
		return "HSBCMYS_DC";
	}

	/**
	 * Taken only in mode CAMT53&CAMT52. The match is case-sensitive. "camt52" and "CAMT52" match,
	 * but "Camt52" and "camt052" do not.
	 */
	@Override
	public boolean isNeedToProcessFile(String fileName) {
		return !BankBusinessConfig.isOnlyUseCAMT53() && (fileName.contains("camt52") || fileName.contains("CAMT52"));

	}
}
