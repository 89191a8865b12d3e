/*
 * Builds one ISO 20022 pain.001.001.03 credit transfer XML document for a batch of payments. pack
 * reads the batch and the CONNECT_CUSTOMER_ID bank parameter, then packPayXmlPP makes the root
 * element. The common packer builds the group header and payment info, this class adds one
 * CdtTrfTxInf per payment, and the summed amount is written into the header's CtrlSum last. The
 * per-transaction content comes from protected hooks that a subclass can override, and the order
 * of their calls sets the order of the XML elements. Status queries go to QueryPaymentImpl, and
 * the file is named after the first payment's batch sequence ID.
 */
package kd.ebg.aqap.banks.hsbcmys.dc.service.payment.pp;

import java.math.BigDecimal;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hsbcmys.dc.service.payment.HSBCMYS_DC_CommonPacker;
import kd.ebg.aqap.banks.hsbcmys.dc.service.payment.querypay.QueryPaymentImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.utils.PaymentUtil;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.utils.ISOCountryUtils;
import kd.ebg.aqap.proxy.oversea.bank.AbstractOverseaPayImpl;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.CountryISOCode;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * HSBCMYS 付款
 *
 */

public class PaymentImpl extends AbstractOverseaPayImpl implements IPay {
    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return false;
    }

    @Override
    public int getBatchSize() {
        // pack puts every payment of a request into one document, so a file holds at most 100
        // transactions.
        return 100;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return QueryPaymentImpl.class;
    }

    @Override
    public String pack(BankPayRequest request) {
        //获取跟单信息
        List<PaymentInfo> paymentInfos = request.getPaymentInfos();
        //获取客户号
        String connectCustomerID = RequestContextUtils.getBankParameterValue("CONNECT_CUSTOMER_ID");
        // The customer ID is passed only to the group header packer.
        return packPayXmlPP(paymentInfos, connectCustomerID);
    }

    /**
     * 封装包报文
     * @param kdPayInfos  单据信息
     * @param connectCustomerID  客户号
     * @return 报文字符串
     */
    public String packPayXmlPP(List<PaymentInfo> kdPayInfos, String connectCustomerID) {
        // The default namespace has an empty prefix, so each element created below must call
        // setNamespace(eleNs), or it would fall outside the pain.001 namespace.
        Namespace eleNs = Namespace.getNamespace("", "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03");
        Namespace xsi = Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
        // 创建根节点并设置命名空间
        Element root = JDomUtils.createRoot("Document");
        root.setNamespace(eleNs);
        root.addNamespaceDeclaration(xsi);
        // GrpHdr and then PmtInf are appended to this element, so the two packer calls must keep
        // this order.
        Element CstmrCdtTrfInitn = JDomUtils.addChild(root, "CstmrCdtTrfInitn").setNamespace(eleNs);
        Element GrpHdr = HSBCMYS_DC_CommonPacker.packPayXmlhead(kdPayInfos, CstmrCdtTrfInitn, connectCustomerID);
        Element PmtInf = HSBCMYS_DC_CommonPacker.packPayXmlPmtInfo(kdPayInfos,CstmrCdtTrfInitn);
        packPmtInf(kdPayInfos, PmtInf, eleNs);
        // The sum starts at scale 2. For example, payments of 100.50 and 20 give 120.50, which is
        // later written to CtrlSum.
        BigDecimal totalAmount = new BigDecimal("0.00");//总金额
        for (PaymentInfo item : kdPayInfos) {
            Element CdtTrfTxInf = JDomUtils.addChild(PmtInf, "CdtTrfTxInf").setNamespace(eleNs);
            Element PmtId = JDomUtils.addChild(CdtTrfTxInf, "PmtId").setNamespace(eleNs);
            PaymentUtil.setKdFlagIDByBankDetailSeqID(item);
            // The same detail sequence ID fills both InstrId and EndToEndId.
            JDomUtils.addChild(PmtId, "InstrId", item.getBankDetailSeqID()).setNamespace(eleNs);
            JDomUtils.addChild(PmtId, "EndToEndId", item.getBankDetailSeqID()).setNamespace(eleNs);

            // 金额信息
            Element Amt = JDomUtils.addChild(CdtTrfTxInf, "Amt").setNamespace(eleNs);
            // The text is BigDecimal.toString of the stored amount, so its scale is kept as it is;
            // the Ccy attribute is set two lines below.
            Element InstdAmt = JDomUtils.addChild(Amt, "InstdAmt", item.getActualAmount().toString()).setNamespace(eleNs);
            totalAmount = totalAmount.add(item.getActualAmount());

            InstdAmt.setAttribute("Ccy", item.getPayCurrency());
            packCdtTrfTxInf(item, CdtTrfTxInf, eleNs);
        }
        // This relies on packPayXmlhead having already created a CtrlSum child in the namespace;
        // the total is filled in only after every transaction is added.
        Element CtrlSum = GrpHdr.getChild("CtrlSum",eleNs);
        CtrlSum.addContent(totalAmount.toString());
        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }

    /**
     * Adds what this payment method needs to PmtInf after the common packer built it; PP needs
     * nothing more.
     */
    protected void packPmtInf(List<PaymentInfo> kdPayInfos, Element PmtInf, Namespace eleNs) {
    }

    /**
     * Packs one transaction after its PmtId and Amt.
     */
    protected void packCdtTrfTxInf(PaymentInfo item, Element CdtTrfTxInf, Namespace eleNs) {
        // BeneficiaryFee
        if (item.getPayerFeeType().equalsIgnoreCase("01")) {
            // Fee type 01 maps to DEBT, 02 to CRED and 03 to SHAR, compared without case; any
            // other value writes no ChrgBr.
            JDomUtils.addChild(CdtTrfTxInf, "ChrgBr", "DEBT").setNamespace(eleNs);
        } else if (item.getPayerFeeType().equalsIgnoreCase("02")) {
            JDomUtils.addChild(CdtTrfTxInf, "ChrgBr", "CRED").setNamespace(eleNs);
        } else if (item.getPayerFeeType().equalsIgnoreCase("03")) {
            JDomUtils.addChild(CdtTrfTxInf, "ChrgBr", "SHAR").setNamespace(eleNs);
        }
        // packCdtrAgt returns FinInstnId, so the bank's postal address goes after its BIC,
        // ClrSysMmbId and Nm.
        Element CdtrAgt_FinInstnId = packCdtrAgt(item, CdtTrfTxInf, eleNs);
        Element CdtrAgt_FinInstnId_PstlAdr = JDomUtils.addChild(CdtrAgt_FinInstnId, "PstlAdr").setNamespace(eleNs);//银行地址
        String benefitBankAddress = item.getIncomeBankAddress();
        // The income country is looked up in the ISO country table; when no match is found, the
        // service exception names the country value.
        CountryISOCode code = ISOCountryUtils.getInstance().getCountryInfo(item.getIncomeCountry());
        if (null == code) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("收款方国家：%1$s格式不对，或未能从国家代码表中匹配。", "PaymentImpl_0", "ebg-aqap-banks-hsbcmys-dc", new Object[0]), item.getIncomeCountry()));
        }

        // The two-letter country code is written first.
        JDomUtils.addChild(CdtrAgt_FinInstnId_PstlAdr, "Ctry", code.geteChart2()).setNamespace(eleNs);
        // The schema puts AdrLine after Ctry.
        kd.ebg.aqap.banks.hsbc.dc.utils.PaymentUtil.addressSplit(CdtrAgt_FinInstnId_PstlAdr, benefitBankAddress);
        // Cdtr follows CdtrAgt and does the same country lookup on its own.
        packCdtr(item, CdtTrfTxInf, eleNs);
        // CdtrAcct
        Element CdtrAcct = JDomUtils.addChild(CdtTrfTxInf, "CdtrAcct").setNamespace(eleNs);
        Element CdtrAcct_Id = JDomUtils.addChild(CdtrAcct, "Id").setNamespace(eleNs);


        //仅 HSBCUK_DC 且服务级别为 URGP 时以 IBAN 传输，其余直接取账号
        if (!"HSBCUK_DC".equalsIgnoreCase(item.getBankVersionID()) || !"URGP".equalsIgnoreCase(item.getServiceLevel())) {
            Element CdtrAcct_Id_Othr = JDomUtils.addChild(CdtrAcct_Id, "Othr").setNamespace(eleNs);
            JDomUtils.addChild(CdtrAcct_Id_Othr, "Id", item.getIncomeAccNo()).setNamespace(eleNs);
        }else{
            JDomUtils.addChild(CdtrAcct_Id, "IBAN", item.getIncomeAccNo()).setNamespace(eleNs);
        }

        // RemittancePurpose
        if (!StringUtils.isEmpty(item.getTransactionRemarks())) {
            Element RgltryRptg = JDomUtils.addChild(CdtTrfTxInf, "RgltryRptg").setNamespace(eleNs);
            Element Dtls = JDomUtils.addChild(RgltryRptg, "Dtls").setNamespace(eleNs);
            JDomUtils.addChild(Dtls, "Cd", item.getTransactionRemarks()).setNamespace(eleNs);
        }
        // Remittance info is added last in each transaction.
        packRmtInf(item, CdtTrfTxInf, eleNs);
    }

    protected Element packCdtrAgt(PaymentInfo item, Element CdtTrfTxInf, Namespace eleNs) {
        // 收款行信息
        Element CdtrAgt = JDomUtils.addChild(CdtTrfTxInf, "CdtrAgt").setNamespace(eleNs);
        Element CdtrAgt_FinInstnId = JDomUtils.addChild(CdtrAgt, "FinInstnId").setNamespace(eleNs);
        // BIC and the local clearing code are each optional and independent of each other, while
        // the bank name Nm is always written.
        if (!StringUtils.isEmpty(item.getIncomeSwiftCode())) {
            JDomUtils.addChild(CdtrAgt_FinInstnId, "BIC", item.getIncomeSwiftCode()).setNamespace(eleNs);
        }
        if (!StringUtils.isEmpty(item.getIncomeBankLocalClearingCode())) {
            Element ClrSysMmbId = JDomUtils.addChild(CdtrAgt_FinInstnId, "ClrSysMmbId").setNamespace(eleNs);
            JDomUtils.addChild(ClrSysMmbId, "MmbId", item.getIncomeBankLocalClearingCode()).setNamespace(eleNs);
        }
        JDomUtils.addChild(CdtrAgt_FinInstnId, "Nm", item.getIncomeBankName()).setNamespace(eleNs);//银行名称
        return CdtrAgt_FinInstnId;
    }

    protected void packCdtr(PaymentInfo item, Element CdtTrfTxInf, Namespace eleNs) {
        // 收款人信息
        Element Cdtr = JDomUtils.addChild(CdtTrfTxInf, "Cdtr").setNamespace(eleNs);
        // The payee name is passed through formatStringByLength with a limit of 70.
        JDomUtils.addChild(Cdtr, "Nm", kd.ebg.aqap.banks.hsbc.dc.utils.PaymentUtil.formatStringByLength(item.getIncomeAccName(), 70)).setNamespace(eleNs);
        Element Cdtr_PstlAdr = JDomUtils.addChild(Cdtr, "PstlAdr").setNamespace(eleNs);
        CountryISOCode code = ISOCountryUtils.getInstance().getCountryInfo(item.getIncomeCountry());
        if (null == code) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("收款方国家：%1$s格式不对，或未能从国家代码表中匹配。", "PaymentImpl_0", "ebg-aqap-banks-hsbcmys-dc", new Object[0]), item.getIncomeCountry()));
        }
        JDomUtils.addChild(Cdtr_PstlAdr, "Ctry", code.geteChart2()).setNamespace(eleNs);
        // The address lines come after Ctry, as in the bank address block.
        kd.ebg.aqap.banks.hsbc.dc.utils.PaymentUtil.addressSplit(Cdtr_PstlAdr,item.getIncomeAddress());
    }

    protected void packRmtInf(PaymentInfo item, Element CdtTrfTxInf, Namespace eleNs) {
        // PaymentDetails
        if (!StringUtils.isEmpty(item.getInvoiceNo())) {
            Element RmtInf = JDomUtils.addChild(CdtTrfTxInf, "RmtInf").setNamespace(eleNs);
            JDomUtils.addChild(RmtInf, "Ustrd", item.getInvoiceNo()).setNamespace(eleNs);
        }
    }

    @Override
    public String getPayFileName(BankPayRequest bankPayRequest) {
        // The name is the first payment's batch sequence ID plus ".xml"; for example, B001 gives
        // B001.xml.
        PaymentInfo paymentInfo = bankPayRequest.getPaymentInfos().get(0);
        return paymentInfo.getBankBatchSeqID() + ".xml";
    }


    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }
}
