/*
 * Reads payment status report XML files, chosen by markers in their names, and updates the stored
 * payments of the batch each report answers. processFile picks file-level or transaction-level
 * handling from the name. Both paths parse CstmrPmtStsRpt, take the batch id from
 * OrgnlGrpInfAndSts/OrgnlMsgId, load that batch's PaymentInfo records through OverseaDBHelper, set
 * their state with EBGBusinessUtils and return them. A file-level report applies one group status
 * to the whole batch. A transaction-level report matches each payment's bank detail sequence id to
 * an OrgnlEndToEndId.
 */
package kd.ebg.aqap.banks.hsbcmys.dc.service.handle;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.AbstractACKHandler;
import kd.ebg.aqap.proxy.oversea.utils.JDom11Utils;
import kd.ebg.aqap.proxy.oversea.utils.OverseaDBHelper;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.collect.CollectionUtil;

import org.apache.commons.io.FileUtils;
import org.jdom2.Element;
import org.jdom2.Namespace;

public class HSBCMYS_DC_PAY_ACK_XML_Handler extends AbstractACKHandler {
	private static EBGLogger logger = EBGLogger.getInstance().getLogger(HSBCMYS_DC_PAY_ACK_XML_Handler.class);

	public boolean isNeedToProcessFile(String fileName) {
		
		return isFileLevelACK(fileName) || isTransactionLevelACK(fileName);
	}


	public void initContext(EBContext ebContext) {
		this.context = ebContext;
	}

	public List<PaymentInfo> processFile(File file) {
		String name = file.getName();
		List<PaymentInfo> list = Lists.newArrayList();
		try {
			// The file-level check runs first, so a name holding both kinds of marker is handled
			// as file-level. A name holding neither leaves the list empty.
			if (isFileLevelACK(name)) {
				list = processFileLevelACK(file);
			} else if (isTransactionLevelACK(name)) {
				list = processTransactionLevelACK(file);
			}
		} catch (Exception e) {
			// On any parse, lookup or state error this logs and returns the empty list created
			// above, because list is only reassigned after a path finishes.
			logger.error(ResManager.loadKDString("处理付款应答报告异常",
					"HSBCMYS_DC_PAY_ACK_XML_Handler_3", "ebg-aqap-banks-hsbcmys-dc", new Object[0]), e);
		}
		return list;
	}
	private List<PaymentInfo> processTransactionLevelACK(File file) throws Exception {
		// The file is read once here for the log and again for parsing, both times as UTF-8.
		logger.info(String.format("TransactionLevelACK file:\r\n %s", FileUtils.readFileToString(file, "UTF-8")));
		Element root = getRootFromFile(file, "UTF-8");
		Namespace ns = root.getNamespace();
		Element cstrpt = JDom11Utils.getUnNullChildElement(root, "CstmrPmtStsRpt", ns);
		Element orgnlgst =JDom11Utils.getUnNullChildElement(cstrpt, "OrgnlGrpInfAndSts", ns);
		String batchId =  JDom11Utils.getUnNuLLChildText(orgnlgst, "OrgnlMsgId", ns);

		List<Element> pmtList = cstrpt.getChildren("OrgnlPmtInfAndSts", ns);
		Map<String, TxStatus> map = new HashMap<>(16);

		// Maps each OrgnlEndToEndId to its TxSts code and message across every OrgnlPmtInfAndSts
		// block; if an id repeats, only its last entry is kept.
		for (Element ele : pmtList) {
			List<Element> TxInfAndSts = ele.getChildren("TxInfAndSts", ns);
			for (Element tx : TxInfAndSts) {
				String seqId = tx.getChildText("OrgnlEndToEndId", ns);
				String TxSts = tx.getChildText("TxSts", ns);

				Element StsRsnInf = tx.getChild("StsRsnInf", ns);
				// The message defaults to the status code. When StsRsnInf exists, its AddtlInf
				// replaces it, and the message becomes null if that child is absent.
				String txMsg = TxSts;
				if (StsRsnInf != null) {
					txMsg = StsRsnInf.getChildText("AddtlInf", ns);
				}

				TxStatus txStatus = new TxStatus();
				txStatus.setStatus(TxSts);
				txStatus.setMessage(txMsg);
				map.put(seqId, txStatus);
			}
		}

		List<PaymentInfo> payInfoList = OverseaDBHelper.getPaymentInfoByBatchId(batchId);
		for (PaymentInfo paymentInfo : payInfoList) {
			// Payments already in SUCCESS keep their state but are still returned.
			if (PaymentState.SUCCESS.getId() == paymentInfo.getStatus()) {
				continue;
			}
			TxStatus txStatus = map.get(paymentInfo.getBankDetailSeqID());
			// Payments with no matching end-to-end id keep their state.
			if (txStatus != null) {
				String status = txStatus.getStatus();
				String txMsg = txStatus.getMessage();

				// Only RJCT marks a payment failed. Any other code, such as ACSP or PDNG, marks it
				// submitted, with the code and message recorded.
				if ("RJCT".equals(status)) {
					EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.FAIL, ResManager.loadKDString("交易失败",
							"HSBCMYS_DC_PAY_ACK_XML_Handler_0", "ebg-aqap-banks-hsbcmys-dc", new Object[0]), status,
							txMsg);
				} else {
					EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.SUBMITED, ResManager.loadKDString("银行处理中",
							"HSBCMYS_DC_PAY_ACK_XML_Handler_1", "ebg-aqap-banks-hsbcmys-dc", new Object[0]), status,
							txMsg);
				}
			}
		}
		return payInfoList;

	}
	private List<PaymentInfo> processFileLevelACK(File file) throws Exception {
		logger.info(String.format("FileLevelACK file content:\r\n %s", FileUtils.readFileToString(file, "UTF-8")));
		Element root = getRootFromFile(file, "UTF-8");
		Namespace ns = root.getNamespace();
		Element cstrpt = JDom11Utils.getUnNullChildElement(root, "CstmrPmtStsRpt", ns);
		Element orgnlgst =JDom11Utils.getUnNullChildElement(cstrpt, "OrgnlGrpInfAndSts", ns);
		String batchId =  JDom11Utils.getUnNuLLChildText(orgnlgst, "OrgnlMsgId", ns);

		List<PaymentInfo> payInfoList = OverseaDBHelper.getPaymentInfoByBatchId(batchId);
		// The group status and its message are read once and then applied to every payment in the
		// batch.
		String GrpSts = orgnlgst.getChildText("GrpSts", ns);
		Element StsRsnInf = orgnlgst.getChild("StsRsnInf", ns);
		String txMsg = GrpSts;
		if (StsRsnInf != null) {
			txMsg = StsRsnInf.getChildText("AddtlInf", ns);
		}


		// When the batch has no stored payments, no state is set.
		if (CollectionUtil.isNotEmpty(payInfoList)) {
			// Four-character codes starting with AC, such as ACCP or ACTC, mark the batch
			// submitted, and codes starting with RJCT mark it failed. Anything else, such as PDNG
			// or an AC code of another length, marks it unknown. If GrpSts is absent, startsWith
			// throws, and processFile logs this and returns an empty list.
			if (GrpSts.startsWith("AC") && GrpSts.length() == 4) {
				EBGBusinessUtils.setPaymentState(payInfoList, PaymentState.SUBMITED, ResManager.loadKDString("银行处理中",
						"HSBCMYS_DC_PAY_ACK_XML_Handler_1", "ebg-aqap-banks-hsbcmys-dc", new Object[0]), GrpSts, txMsg);
			} else if (GrpSts.startsWith("RJCT")) {
				EBGBusinessUtils.setPaymentState(payInfoList, PaymentState.FAIL, ResManager.loadKDString("交易失败",
						"HSBCMYS_DC_PAY_ACK_XML_Handler_0", "ebg-aqap-banks-hsbcmys-dc", new Object[0]), GrpSts,
						txMsg);
			} else {
				EBGBusinessUtils.setPaymentState(payInfoList, PaymentState.UNKNOWN, ResManager.loadKDString("银行未确认",
						"HSBCMYS_DC_PAY_ACK_XML_Handler_2", "ebg-aqap-banks-hsbcmys-dc", new Object[0]), GrpSts,
						txMsg);
			}
		}
		return payInfoList;


	}

	private boolean isFileLevelACK(String fileName) {
		// Case-sensitive match on the file-level marker.
		return fileName.contains("ACK1PSRV3");
	}

	private boolean isTransactionLevelACK(String fileName) {
		// Any one of these three case-sensitive markers makes the file a transaction-level report.
		return (fileName.contains("ACK2PSRV3") || fileName.contains("ACKCPSRV3") || fileName.contains("ACKMT999"));
	}

	/**
	 * Holds the TxSts code and chosen message for one end-to-end id while the transaction-level
	 * report is matched to stored payments.
	 */
	private static class TxStatus {
		private String status;
		private String message;

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

	}
}
