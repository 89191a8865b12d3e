/*
 * Writes bank files into a temporary folder and feeds them to the version's handlers.
 * Acknowledgements change the status, bank status and message of payments saved beforehand.
 * camt.053 files, and camt.052 files only when the setting allows it, become balance and entry
 * lines. The pay query moves payments submitted too long ago to another status. The static
 * settings are cleared and the version is started again before each test.
 */
package kd.ebg.aqap.banks.hsbcmys.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.utils.OverseaDBHelper;
import kd.ebg.egf.common.context.RequestContextUtils;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.HostExample;

class BankFileTest {
    /**
     * Acknowledgement template: the first %s takes the group status part and the second the
     * transaction statuses. OrgnlMsgId B9 is the batch ID of the saved payments.
     */
    private static final String ACK = "<Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:pain.002.001.03\"><CstmrPmtStsRpt>"
            + "<OrgnlGrpInfAndSts><OrgnlMsgId>B9</OrgnlMsgId>%s</OrgnlGrpInfAndSts>%s</CstmrPmtStsRpt></Document>";
    /**
     * Statement template: the namespace, root and statement element names fill the three %s, and
     * the closing tags reuse the third and the second. It holds two MYR balances, one MYR credit
     * entry and one USD debit entry.
     */
    private static final String CAMT = "<Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:%s\"><%s><GrpHdr/><%s>"
            + "<Acct><Id><Othr><Id>A1</Id></Othr></Id></Acct>"
            + "<Bal><Amt Ccy=\"MYR\">1000.00</Amt><CdtDbtInd>CRDT</CdtDbtInd><Dt><Dt>2026-12-16</Dt></Dt></Bal>"
            + "<Bal><Amt Ccy=\"MYR\">1200.00</Amt><CdtDbtInd>CRDT</CdtDbtInd><Dt><Dt>2026-12-16</Dt></Dt></Bal>"
            + "<Ntry><Amt Ccy=\"MYR\">300.00</Amt><CdtDbtInd>CRDT</CdtDbtInd><BookgDt><Dt>2026-12-16</Dt></BookgDt></Ntry>"
            + "<Ntry><Amt Ccy=\"USD\">100.00</Amt><CdtDbtInd>DBIT</CdtDbtInd><BookgDt><Dt>2026-12-16</Dt></BookgDt></Ntry>"
            + "</%3$s></%2$s></Document>";
    private HSBCMYSMetaDataImpl meta;
    @TempDir
    File dir;

    @BeforeEach
    void settings() {
        // SETTINGS is shared static state, so values set by another test would otherwise remain.
        RequestContextUtils.SETTINGS.clear();
        meta = HostExample.start();
    }

    /**
     * The handler is chosen by the file name, so the name prefixes used below matter as much as
     * the content.
     */
    private List<?> process(String fileName, String content) throws Exception {
        File file = new File(dir, fileName);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return HostExample.handler(meta, file).processFile(file);
    }

    private static String states(List<PaymentInfo> payments) {
        return payments.stream().map(p -> p.getStatus() + " " + p.getBankStatus() + " " + p.getBankMsg())
                .collect(Collectors.joining(", "));
    }

    @Test
    void acknowledgementsSetTheBatchOrEachPayment() throws Exception {
        // Both payments start with status 3 and carry the batch ID that the acknowledgements refer
        // to.
        List<PaymentInfo> batch = HostExample.payments("[{\"bankBatchSeqID\":\"B9\",\"bankDetailSeqID\":\"B9-1\",\"status\":3},"
                + "{\"bankBatchSeqID\":\"B9\",\"bankDetailSeqID\":\"B9-2\",\"status\":3}]");
        OverseaDBHelper.savePaymentInfos(batch);
        process("X_ACK1PSRV3_1.xml", String.format(ACK, "<GrpSts>ACCP</GrpSts>", ""));
        // A group status alone applies to every payment of the batch: ACCP keeps status 3 and sets
        // both bank status and message to ACCP. The batch list is read after each file, so the
        // updates must land on these same objects.
        assertEquals("3 ACCP ACCP, 3 ACCP ACCP", states(batch));
        process("X_ACK1PSRV3_2.xml", String.format(ACK, "<GrpSts>RJCT</GrpSts><StsRsnInf><AddtlInf>BAD FILE</AddtlInf>"
                + "</StsRsnInf>", ""));
        // RJCT sets status 2 and takes its message from AddtlInf.
        assertEquals("2 RJCT BAD FILE, 2 RJCT BAD FILE", states(batch));
        process("X_ACK1PSRV3_3.xml", String.format(ACK, "<GrpSts>PART</GrpSts>", ""));
        // PART sets status 4 on both payments, with PART as bank status and message.
        assertEquals("4 PART PART, 4 PART PART", states(batch));

        // Once set to status 1, the second payment is expected to stay unchanged through the
        // transaction-level RJCT below.
        batch.get(1).setStatus(1);
        String tx = "<TxInfAndSts><OrgnlEndToEndId>%s</OrgnlEndToEndId><TxSts>%s</TxSts>%s</TxInfAndSts>";
        List<?> acked = process("X_ACK2PSRV3_1.xml", String.format(ACK, "", "<OrgnlPmtInfAndSts>"
                + String.format(tx, "B9-1", "RJCT", "<StsRsnInf><AddtlInf>NO ACCOUNT</AddtlInf></StsRsnInf>")
                + String.format(tx, "B9-2", "RJCT", "") + "</OrgnlPmtInfAndSts>"));
        // The handler returns payments equal to the saved batch.
        assertEquals(batch, acked);
        assertEquals("2 RJCT NO ACCOUNT, 1 PART PART", states(batch));
        process("X_ACKMT999_1.xml", String.format(ACK, "", "<OrgnlPmtInfAndSts>"
                + String.format(tx, "B9-1", "ACCP", "") + "</OrgnlPmtInfAndSts>"));
        // A later transaction-level ACCP for B9-1 turns its status 2 back into 3.
        assertEquals("3 ACCP ACCP, 1 PART PART", states(batch));
    }

    @Test
    void camt053GivesEveryBalanceAndEntry() throws Exception {
        // Balances come first, then entries, each in document order. The USD entry is kept
        // although the balances are in MYR, and every camt.053 line carries today=false.
        assertEquals(Arrays.asList("HSBCMYS_DC_BALANCE_053 A1 1000.00 MYR CRDT 2026-12-16 today=false",
                "HSBCMYS_DC_BALANCE_053 A1 1200.00 MYR CRDT 2026-12-16 today=false",
                "HSBCMYS_DC_DETAIL_053 A1 300.00 MYR CRDT 2026-12-16 today=false",
                "HSBCMYS_DC_DETAIL_053 A1 100.00 USD DBIT 2026-12-16 today=false"),
                process("X_CAMT53_1.xml", String.format(CAMT, "camt.053.001.02", "BkToCstmrStmt", "Stmt")));
    }

    @Test
    void camt052IsTakenOnlyInTheCombinedMode() throws Exception {
        String report = String.format(CAMT, "camt.052.001.02", "BkToCstmrAcctRpt", "Rpt");
        // Only the file name is tested, so the file need not exist yet. With no setting, and with
        // CAMT53 alone, no handler takes a camt.052 file.
        assertNull(HostExample.handler(meta, new File(dir, "X_CAMT52_1.xml")));
        RequestContextUtils.SETTINGS.setProperty("HSBCMYS_DC_DETAIL_SELECT", "CAMT53");
        assertNull(HostExample.handler(meta, new File(dir, "X_CAMT52_1.xml")));
        RequestContextUtils.SETTINGS.setProperty("HSBCMYS_DC_DETAIL_SELECT", "CAMT53&CAMT52");
        List<?> lines = process("X_CAMT52_1.xml", report);
        assertEquals(4, lines.size());
        // The fourth line is the USD debit entry, marked DETAIL_052 and today=true.
        assertEquals("HSBCMYS_DC_DETAIL_052 A1 100.00 USD DBIT 2026-12-16 today=true", lines.get(3));
    }

    @Test
    void querySetsTimedOutSubmittedPaymentsUnknown() throws Exception {
        IQueryPay query = HostExample.services(meta, IQueryPay.class).get(0);
        // Each case pairs a timeout setting with the expected statuses of three payments: status 3
        // submitted 25 hours ago, status 3 submitted 23 hours ago, and status 2 submitted 25 hours
        // ago. Only a timeout of 24 moves the first payment to 4. Negative, non-numeric and
        // missing settings change nothing, and the status 2 payment never changes.
        String[][] cases = {{"24", "4 3 2"}, {"-3", "3 3 2"}, {"abc", "3 3 2"}, {null, "3 3 2"}};
        for (String[] c : cases) {
            if (c[0] != null) {
                RequestContextUtils.SETTINGS.setProperty("HSBCMYS_DC_PAY_STATE_TIMEOUT", c[0]);
            } else {
                RequestContextUtils.SETTINGS.remove("HSBCMYS_DC_PAY_STATE_TIMEOUT");
            }
            String json = "[{\"status\":3,\"submitSuccessTime\":\"%s\"},{\"status\":3,\"submitSuccessTime\":\"%s\"},"
                    + "{\"status\":2,\"submitSuccessTime\":\"%1$s\"}]";
            List<PaymentInfo> payments = HostExample.payments(String.format(json, LocalDateTime.now().minusHours(25),
                    LocalDateTime.now().minusHours(23)));
            List<PaymentInfo> answered = query.queryPay(new BankPayRequest(payments)).getPaymentInfos();
            // The case's setting is the failure message, so a failing case names itself.
            assertEquals(c[1], answered.stream().map(p -> "" + p.getStatus()).collect(Collectors.joining(" ")), c[0]);
        }
    }
}
