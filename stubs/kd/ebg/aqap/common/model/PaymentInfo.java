// Stand-in for the host platform's payment record. The host fills it from its payment database
// (the host example: from JSON, by field); the plug-in reads it, and the host's helpers set states.
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;
import java.time.LocalDateTime;

public class PaymentInfo {
    private String accNo;
    private String payCurrency;
    private BigDecimal actualAmount;
    private String payerFeeType;
    private String bankBatchSeqID;
    private String bankDetailSeqID;
    private String kdFlagID;
    private String incomeAccNo;
    private String incomeAccName;
    private String incomeAddress;
    private String incomeCountry;
    private String incomeBankName;
    private String incomeBankAddress;
    private String incomeSwiftCode;
    private String incomeBankLocalClearingCode;
    private String bankVersionID;
    private String serviceLevel;
    private String transactionRemarks;
    private String invoiceNo;
    private Integer status;
    private String statusMsg;
    private String bankStatus;
    private String bankMsg;
    private LocalDateTime submitSuccessTime;

    public String getAccNo() {
        return accNo;
    }

    public String getPayCurrency() {
        return payCurrency;
    }

    public BigDecimal getActualAmount() {
        return actualAmount;
    }

    public String getPayerFeeType() {
        return payerFeeType;
    }

    public String getBankBatchSeqID() {
        return bankBatchSeqID;
    }

    public String getBankDetailSeqID() {
        return bankDetailSeqID;
    }

    public String getKdFlagID() {
        return kdFlagID;
    }

    public void setKdFlagID(String kdFlagID) {
        this.kdFlagID = kdFlagID;
    }

    public String getIncomeAccNo() {
        return incomeAccNo;
    }

    public String getIncomeAccName() {
        return incomeAccName;
    }

    public String getIncomeAddress() {
        return incomeAddress;
    }

    public String getIncomeCountry() {
        return incomeCountry;
    }

    public String getIncomeBankName() {
        return incomeBankName;
    }

    public String getIncomeBankAddress() {
        return incomeBankAddress;
    }

    public String getIncomeSwiftCode() {
        return incomeSwiftCode;
    }

    public String getIncomeBankLocalClearingCode() {
        return incomeBankLocalClearingCode;
    }

    public String getBankVersionID() {
        return bankVersionID;
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    public String getTransactionRemarks() {
        return transactionRemarks;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getBankStatus() {
        return bankStatus;
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public String getBankMsg() {
        return bankMsg;
    }

    public void setBankMsg(String bankMsg) {
        this.bankMsg = bankMsg;
    }

    public LocalDateTime getSubmitSuccessTime() {
        return submitSuccessTime;
    }

    public void setSubmitSuccessTime(LocalDateTime submitSuccessTime) {
        this.submitSuccessTime = submitSuccessTime;
    }
}
