/*
 * Selects CAMT053 statement files for HSBCMYS_DC and supplies the codeless CAMT base handler with
 * its balance and detail biz codes and its version name.
 */
package kd.ebg.aqap.banks.hsbcmys.dc.service.handle;

import java.io.File;

import kd.ebg.aqap.proxy.oversea.AbstractCodelessCAMTHandler;

public class HSBCMYS_DC_CAMT053_Handler extends AbstractCodelessCAMTHandler {

	protected String getBalanceBizCode() {
		return "HSBCMYS_DC_BALANCE_053";
	}

	protected String getDetailBizCode() {
		return "HSBCMYS_DC_DETAIL_053";
	}

	protected boolean isTodayFile(File file) {
		// Returns false for every file.
		return false;
	}

	protected String getRealbankVersion() {
		return "HSBCMYS_DC";
	}

	public boolean isNeedToProcessFile(String fileName) {
		// Case-sensitive and checks no mode, unlike the CAMT052 handler: camt53 and CAMT53 match,
		// but Camt53 and camt053 do not.
		return fileName.contains("camt53") || fileName.contains("CAMT53");

	}
}
