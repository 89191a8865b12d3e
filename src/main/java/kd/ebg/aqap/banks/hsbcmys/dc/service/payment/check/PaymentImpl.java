/*
 * Packs a cheque batch the way the PP packer does, but sets the payment method to CHK. Each
 * transaction gets a cheque instruction, the creditor and remittance information, and no creditor
 * agent or creditor account.
 */
package kd.ebg.aqap.banks.hsbcmys.dc.service.payment.check;

import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * HSBCMYS 支票付款：报文与 PP 相同，付款方式为 CHK，支票邮寄给收款人，没有收款账号。
 */
public class PaymentImpl extends kd.ebg.aqap.banks.hsbcmys.dc.service.payment.pp.PaymentImpl {
    @Override
    protected void packPmtInf(List<PaymentInfo> kdPayInfos, Element PmtInf, Namespace eleNs) {
        // Overwrites the TRF that the shared PmtInf wrote; PmtMtd must already be present.
        PmtInf.getChild("PmtMtd", eleNs).setText("CHK");
    }

    @Override
    protected void packCdtTrfTxInf(PaymentInfo item, Element CdtTrfTxInf, Namespace eleNs) {
        Element ChqInstr = JDomUtils.addChild(CdtTrfTxInf, "ChqInstr").setNamespace(eleNs);
        Element DlvryMtd = JDomUtils.addChild(ChqInstr, "DlvryMtd").setNamespace(eleNs);
        // MLCD: mailed to the payee.
        JDomUtils.addChild(DlvryMtd, "Cd", "MLCD").setNamespace(eleNs);
        packCdtr(item, CdtTrfTxInf, eleNs);
        packRmtInf(item, CdtTrfTxInf, eleNs);
    }
}
