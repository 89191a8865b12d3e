/*
 * Packs an ACH batch the way the PP packer does, but overrides two hooks. The debtor gets every
 * ACH contract number of the payer account as an organisation ID. Each transaction carries the
 * creditor agent, a creditor name, the creditor account number and remittance information. Unlike
 * the PP file the tests check, there is no ChrgBr and no creditor postal address.
 */
package kd.ebg.aqap.banks.hsbcmys.dc.service.payment.ach;

import java.util.List;

import kd.ebg.aqap.banks.hsbcmys.dc.BankBusinessConfig;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * HSBCMYS ACH 付款：报文与 PP 相同，付款方带 ACH 合同编号，收款方只有名称与账号。
 */
public class PaymentImpl extends kd.ebg.aqap.banks.hsbcmys.dc.service.payment.pp.PaymentImpl {
    @Override
    protected void packPmtInf(List<PaymentInfo> kdPayInfos, Element PmtInf, Namespace eleNs) {
        // Every ACH contract number of the payer account, one Othr each.
        List<String> dbrtIds = BankBusinessConfig.getDBRTID(kdPayInfos.get(0).getAccNo());
        // Without contract numbers, Dbtr gets no Id element at all.
        if (dbrtIds.isEmpty()) {
            return;
        }
        // Looks up the Dbtr that the shared PmtInf already holds; the new Id lands after Dbtr's
        // PstlAdr, as the tests expect.
        Element Dbtr_Id = JDomUtils.addChild(PmtInf.getChild("Dbtr", eleNs), "Id").setNamespace(eleNs);
        Element OrgId = JDomUtils.addChild(Dbtr_Id, "OrgId").setNamespace(eleNs);
        for (String dbrtId : dbrtIds) {
            Element Othr = JDomUtils.addChild(OrgId, "Othr").setNamespace(eleNs);
            JDomUtils.addChild(Othr, "Id", dbrtId).setNamespace(eleNs);
        }
    }

    @Override
    protected void packCdtTrfTxInf(PaymentInfo item, Element CdtTrfTxInf, Namespace eleNs) {
        packCdtrAgt(item, CdtTrfTxInf, eleNs);
        Element Cdtr = JDomUtils.addChild(CdtTrfTxInf, "Cdtr").setNamespace(eleNs);
        // Names longer than 70 characters are cut to their first 70, so an 80-character name keeps
        // 70; a null name stays null.
        JDomUtils.addChild(Cdtr, "Nm", kd.ebg.aqap.banks.hsbc.dc.utils.PaymentUtil.formatStringByLength(item.getIncomeAccName(), 70)).setNamespace(eleNs);
        Element CdtrAcct = JDomUtils.addChild(CdtTrfTxInf, "CdtrAcct").setNamespace(eleNs);
        Element CdtrAcct_Id = JDomUtils.addChild(CdtrAcct, "Id").setNamespace(eleNs);
        Element CdtrAcct_Id_Othr = JDomUtils.addChild(CdtrAcct_Id, "Othr").setNamespace(eleNs);
        JDomUtils.addChild(CdtrAcct_Id_Othr, "Id", item.getIncomeAccNo()).setNamespace(eleNs);
        packRmtInf(item, CdtTrfTxInf, eleNs);
    }
}
