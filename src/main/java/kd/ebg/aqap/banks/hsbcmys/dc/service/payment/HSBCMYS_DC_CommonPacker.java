/*
 * Builds the parts of a pain.001 credit transfer that the payment types share. The group header
 * takes its message ID and count from the batch. PmtInf gets a debtor, a debtor account and a
 * debtor agent, all from the per-account bank settings of the first payment's payer account. Every
 * element goes through add, which builds a chain of elements from a slash path in the namespace of
 * the element it starts from. The caller must fill CtrlSum afterwards. The ACH and cheque packers
 * look up Dbtr and PmtMtd by name under PmtInf, so those elements must keep their names and always
 * be present.
 */
package kd.ebg.aqap.banks.hsbcmys.dc.service.payment;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.ebg.aqap.banks.hsbcmys.dc.BankBusinessConfig;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.utils.ISOCountryUtils;
import kd.ebg.egf.common.framework.bank.info.CountryISOCode;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Group header and payment information of the pain.001.001.03 payment files, shared by the PP, ACH
 * and cheque payments. Elements are in the parent's namespace and in schema order.
 */
public class HSBCMYS_DC_CommonPacker {
    /**
     * Adds GrpHdr; its CtrlSum is left empty for the caller to fill.
     */
    public static Element packPayXmlhead(List<PaymentInfo> kdPayInfos, Element cstmrCdtTrfInitn,
            String connectCustomerID) {
        Element GrpHdr = add(cstmrCdtTrfInitn, "GrpHdr", null);
        // The first payment's batch ID stands for the whole list. An empty list throws
        // IndexOutOfBoundsException here, after GrpHdr has already been attached.
        add(GrpHdr, "MsgId", kdPayInfos.get(0).getBankBatchSeqID());
        // Local time of this machine to the second, with no zone offset.
        add(GrpHdr, "CreDtTm", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        String payProtocol = BankBusinessConfig.getPayProtocol();
        if (!StringUtils.isEmpty(payProtocol)) {
            // Authstn/Cd is written only when a pay protocol is configured; otherwise the element
            // is left out.
            add(GrpHdr, "Authstn/Cd", payProtocol);
        }
        add(GrpHdr, "NbOfTxs", String.valueOf(kdPayInfos.size()));
        // This is an empty placeholder for the caller to set; the tests expect 13.50 here for
        // amounts of 10.5 and 3.
        add(GrpHdr, "CtrlSum", null);
        add(GrpHdr, "InitgPty/Id/OrgId/Othr/Id", connectCustomerID);
        return GrpHdr;
    }

    /**
     * Adds PmtInf with the payer of the batch as debtor, by credit transfer.
     */
    public static Element packPayXmlPmtInfo(List<PaymentInfo> kdPayInfos, Element cstmrCdtTrfInitn) {
        // All payments of a batch are taken to share the first one's payer account, currency and
        // service level, since only its values are read.
        PaymentInfo first = kdPayInfos.get(0);
        String accNo = first.getAccNo();
        Element PmtInf = add(cstmrCdtTrfInitn, "PmtInf", null);
        add(PmtInf, "PmtInfId", first.getBankBatchSeqID());
        add(PmtInf, "PmtMtd", "TRF");
        if (!StringUtils.isEmpty(first.getServiceLevel())) {
            add(PmtInf, "PmtTpInf/SvcLvl/Cd", first.getServiceLevel());
        }
        // LocalDate.toString gives ISO yyyy-MM-dd, so the requested execution date is the day of
        // packing.
        add(PmtInf, "ReqdExctnDt", LocalDate.now().toString());
        // The configured pay country name is looked up in the ISO table: the tests configure MYS
        // and expect Ctry MY. A null result only drops Ctry from both postal addresses.
        CountryISOCode country = ISOCountryUtils.getInstance().getCountryInfo(BankBusinessConfig.getPayCountryName(accNo));
        Element Dbtr = add(PmtInf, "Dbtr", null);
        add(Dbtr, "Nm", BankBusinessConfig.getPayCompanyName(accNo));
        packPstlAdr(Dbtr, BankBusinessConfig.getPayStreetName(accNo), country);
        Element DbtrAcct = add(PmtInf, "DbtrAcct", null);
        add(DbtrAcct, "Id/Othr/Id", accNo);
        add(DbtrAcct, "Ccy", first.getPayCurrency());
        Element FinInstnId = add(PmtInf, "DbtrAgt/FinInstnId", null);
        add(FinInstnId, "BIC", BankBusinessConfig.getBicCode(accNo));
        String bankName = BankBusinessConfig.getBankName(accNo);
        if (!StringUtils.isEmpty(bankName)) {
            add(FinInstnId, "Nm", bankName);
        }
        // No street is passed, so the agent's address carries the payer's country alone.
        packPstlAdr(FinInstnId, null, country);
        return PmtInf;
    }

    private static void packPstlAdr(Element parent, String streetName, CountryISOCode country) {
        // PstlAdr is added even when neither a street nor a country is known, and is then left
        // with no children.
        Element PstlAdr = add(parent, "PstlAdr", null);
        if (!StringUtils.isEmpty(streetName)) {
            add(PstlAdr, "StrtNm", streetName);
        }
        if (country != null) {
            add(PstlAdr, "Ctry", country.geteChart2());
        }
    }

    /**
     * Adds the elements of the path one below the other and sets the text of the last.
     */
    private static Element add(Element parent, String path, String text) {
        Element element = parent;
        // Each segment becomes a new child of the one before. For example, "DbtrAgt/FinInstnId" on
        // PmtInf adds DbtrAgt and then FinInstnId under it, and returns FinInstnId.
        for (String name : path.split("/")) {
            // The namespace is the starting parent's, not the immediate parent's, so every element
            // of the chain shares it.
            element = JDomUtils.addChild(element, name).setNamespace(parent.getNamespace());
        }
        // Null text leaves the element empty, which the container elements and the CtrlSum
        // placeholder rely on.
        return text == null ? element : element.setText(text);
    }
}
