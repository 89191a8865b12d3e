/*
 * Runs payments through the host's pay flow and checks the written XML, the resulting statuses,
 * the pre-payment check and how the pretreatment chooses between PP, ACH and cheque. Each test
 * starts from the settings of payer account A1: connect customer ID, BIC, company name, street,
 * country and two ACH contract numbers. Payments are built from JSON in which the shared payee
 * fields come first, so fields given later in a test override them.
 */
package kd.ebg.aqap.banks.hsbcmys.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.base.Strings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.aqap.business.payment.atomic.IPayCheck;
import kd.ebg.aqap.business.payment.atomic.IPretreatment;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.HostExample;

class PaymentTest {
    /**
     * Every payment's JSON begins with these fields. A later duplicate key, such as actualAmount,
     * wins, because Jackson keeps the last value by default.
     */
    private static final String PAYEE = "\"accNo\":\"A1\",\"payCurrency\":\"MYR\",\"payerFeeType\":\"02\","
            + "\"incomeAccName\":\"PAYEE\",\"incomeCountry\":\"Malaysia\",\"incomeBankName\":\"PAYEE BANK\","
            + "\"incomeSwiftCode\":\"PBBEMYKL\",\"invoiceNo\":\"INV1\",\"actualAmount\":10.5,";
    private HSBCMYSMetaDataImpl meta;
    @TempDir
    File dir;

    @BeforeEach
    void settings() {
        RequestContextUtils.SETTINGS.clear();
        RequestContextUtils.SETTINGS.setProperty("CONNECT_CUSTOMER_ID", "CUST1");
        // Per-account settings are keyed by the setting name, a dot and the payer account.
        RequestContextUtils.SETTINGS.setProperty("HSBCMYS_DC_BICCODE.A1", "HBMBMYKL");
        RequestContextUtils.SETTINGS.setProperty("HSBCMYS_DC_PAY_COMPANY_ACNT.A1", "PAYER CO");
        RequestContextUtils.SETTINGS.setProperty("HSBCMYS_DC_PAY_COMPANY_STREET_ACNT.A1", "1 STREET");
        // MYS is the configured country name; the written XML is expected to carry MY.
        RequestContextUtils.SETTINGS.setProperty("HSBCMYS_DC_PAY_COMPANY_CTRY_ACNT.A1", "MYS");
        // A comma-separated list with a space after the comma; the ACH file must show C1 and C2 as
        // separate IDs.
        RequestContextUtils.SETTINGS.setProperty("DBRT_ID.A1", "C1, C2");
        meta = HostExample.start();
    }

    private static List<PaymentInfo> payments(String... fields) throws Exception {
        // Wraps each field list in braces after PAYEE and joins them into one JSON array.
        return HostExample.payments(Arrays.stream(fields).map(f -> "{" + PAYEE + f + "}")
                .collect(Collectors.joining(",", "[", "]")));
    }

    /** The one file written for the payments, without the white space between elements. */
    private String pay(List<PaymentInfo> payments, String fileName) throws Exception {
        List<File> files = HostExample.pay(meta, payments, dir);
        // Exactly one file, named after the batch ID, must have been written.
        assertEquals(Arrays.asList(new File(dir, fileName)), files);
        // White space between tags is removed so that the expected fragments can be written
        // without indentation.
        return new String(Files.readAllBytes(files.get(0).toPath()), StandardCharsets.UTF_8).replaceAll(">\\s+<", "><");
    }

    private static void assertContains(String xml, String... parts) {
        for (String part : parts) {
            // The missing fragment becomes the failure message.
            assertTrue(xml.contains(part), part);
        }
    }

    @Test
    void ppBatchIsOneFile() throws Exception {
        // Both payments share batch PP1, service level URGP and a payee account, so they go into
        // one PP file.
        List<PaymentInfo> batch = payments(
                "\"bankBatchSeqID\":\"PP1\",\"bankDetailSeqID\":\"PP1-1\",\"serviceLevel\":\"URGP\",\"incomeAccNo\":\"111\","
                        + "\"incomeAddress\":\"1 JALAN\"",
                "\"bankBatchSeqID\":\"PP1\",\"bankDetailSeqID\":\"PP1-2\",\"serviceLevel\":\"URGP\",\"incomeAccNo\":\"222\","
                        + "\"actualAmount\":3");
        String xml = pay(batch, "PP1.xml");
        // CtrlSum 13.50 is 10.5 plus the overriding 3, written with two decimals, while InstdAmt
        // keeps 10.5 as given. The payee's Malaysia becomes Ctry MY and payerFeeType 02 is
        // expected as ChrgBr CRED. InstrId and EndToEndId both carry the detail ID.
        assertContains(xml, "<GrpHdr><MsgId>PP1</MsgId>", "<NbOfTxs>2</NbOfTxs><CtrlSum>13.50</CtrlSum>"
                + "<InitgPty><Id><OrgId><Othr><Id>CUST1</Id></Othr></OrgId></Id></InitgPty></GrpHdr>",
                "<PmtInf><PmtInfId>PP1</PmtInfId><PmtMtd>TRF</PmtMtd><PmtTpInf><SvcLvl><Cd>URGP</Cd></SvcLvl></PmtTpInf>",
                "<Dbtr><Nm>PAYER CO</Nm><PstlAdr><StrtNm>1 STREET</StrtNm><Ctry>MY</Ctry></PstlAdr></Dbtr>"
                        + "<DbtrAcct><Id><Othr><Id>A1</Id></Othr></Id><Ccy>MYR</Ccy></DbtrAcct>"
                        + "<DbtrAgt><FinInstnId><BIC>HBMBMYKL</BIC><PstlAdr><Ctry>MY</Ctry></PstlAdr></FinInstnId></DbtrAgt>",
                "<PmtId><InstrId>PP1-1</InstrId><EndToEndId>PP1-1</EndToEndId></PmtId>"
                        + "<Amt><InstdAmt Ccy=\"MYR\">10.5</InstdAmt></Amt><ChrgBr>CRED</ChrgBr><CdtrAgt><FinInstnId>"
                        + "<BIC>PBBEMYKL</BIC><Nm>PAYEE BANK</Nm><PstlAdr><Ctry>MY</Ctry></PstlAdr></FinInstnId></CdtrAgt>"
                        + "<Cdtr><Nm>PAYEE</Nm><PstlAdr><Ctry>MY</Ctry><AdrLine>1 JALAN</AdrLine></PstlAdr></Cdtr>"
                        + "<CdtrAcct><Id><Othr><Id>111</Id></Othr></Id></CdtrAcct><RmtInf><Ustrd>INV1</Ustrd></RmtInf>",
                "<EndToEndId>PP1-2</EndToEndId>");
        // After the file is written, every payment of the batch is expected to be SUBMITED.
        assertEquals(PaymentState.SUBMITED.getId(), (int) batch.get(1).getStatus());
    }

    @Test
    void unmatchedCountryFailsTheBatch() throws Exception {
        // Atlantis matches no ISO country, and packing is expected to fail on it.
        List<PaymentInfo> batch = payments("\"bankBatchSeqID\":\"PP2\",\"serviceLevel\":\"URGP\",\"incomeAccNo\":\"111\","
                + "\"incomeCountry\":\"Atlantis\"");
        // No file is written, and the payment becomes FAIL with a message naming the country.
        assertEquals(0, HostExample.pay(meta, batch, dir).size());
        assertEquals(PaymentState.FAIL.getId(), (int) batch.get(0).getStatus());
        assertTrue(batch.get(0).getStatusMsg().contains("Atlantis"));
    }

    @Test
    void achCarriesTheContractNumbers() throws Exception {
        // An 80-character name tests the cut to 70.
        String name = Strings.repeat("N", 80);
        // The first payment replaces the payee's SWIFT code with null and gives a clearing code,
        // so its agent is expected as ClrSysMmbId CLR1 instead of a BIC. With no service level,
        // both payments go as ACH.
        String xml = pay(payments("\"bankBatchSeqID\":\"ACH1\",\"bankDetailSeqID\":\"ACH1-1\",\"incomeAccNo\":\"333\","
                + "\"incomeSwiftCode\":null,\"incomeBankLocalClearingCode\":\"CLR1\",\"incomeAccName\":\"" + name + "\"",
                "\"bankBatchSeqID\":\"ACH1\",\"bankDetailSeqID\":\"ACH1-2\",\"incomeAccNo\":\"444\""), "ACH1.xml");
        // Dbtr's Id, holding both contract numbers, follows its PstlAdr.
        assertContains(xml, "<PstlAdr><StrtNm>1 STREET</StrtNm><Ctry>MY</Ctry></PstlAdr><Id><OrgId>"
                + "<Othr><Id>C1</Id></Othr><Othr><Id>C2</Id></Othr></OrgId></Id></Dbtr>",
                "<PmtId><InstrId>ACH1-1</InstrId><EndToEndId>ACH1-1</EndToEndId></PmtId>"
                        + "<Amt><InstdAmt Ccy=\"MYR\">10.5</InstdAmt></Amt><CdtrAgt><FinInstnId><ClrSysMmbId><MmbId>CLR1</MmbId>"
                        + "</ClrSysMmbId><Nm>PAYEE BANK</Nm></FinInstnId></CdtrAgt><Cdtr><Nm>" + name.substring(0, 70)
                        + "</Nm></Cdtr><CdtrAcct><Id><Othr><Id>333</Id></Othr></Id></CdtrAcct><RmtInf><Ustrd>INV1</Ustrd>",
                "<InstrId>ACH1-2</InstrId>");
    }

    @Test
    void chequeIsMailedToThePayee() throws Exception {
        // A 74-character address gives one full 70-character AdrLine and a second one holding
        // TAIL.
        String address = Strings.repeat("A", 70) + "TAIL";
        // With no payee account, this payment goes as a cheque.
        String xml = pay(payments("\"bankBatchSeqID\":\"CHK1\",\"bankDetailSeqID\":\"CHK1-1\",\"incomeAddress\":\""
                + address + "\""), "CHK1.xml");
        assertContains(xml, "<PmtMtd>CHK</PmtMtd>", "</Amt><ChqInstr><DlvryMtd><Cd>MLCD</Cd></DlvryMtd></ChqInstr>"
                + "<Cdtr><Nm>PAYEE</Nm><PstlAdr><Ctry>MY</Ctry><AdrLine>" + address.substring(0, 70)
                + "</AdrLine><AdrLine>TAIL</AdrLine></PstlAdr></Cdtr><RmtInf>");
        // A cheque file names no creditor account anywhere.
        assertFalse(xml.contains("CdtrAcct"));
    }

    @Test
    void checkRefusesAnAccountWithoutSwiftCodeOrCompany() throws Exception {
        IPayCheck check = HostExample.services(meta, IPayCheck.class).get(0);
        // With every setting present, the check passes without an exception.
        check.check(payments("\"bankBatchSeqID\":\"X\"").get(0));
        RequestContextUtils.SETTINGS.remove("HSBCMYS_DC_PAY_COMPANY_ACNT.A1");
        PaymentInfo payment = payments("\"bankBatchSeqID\":\"X\"").get(0);
        assertTrue(assertThrows(RuntimeException.class, () -> check.check(payment)).getMessage()
                .matches(".*A1.*HSBCMYS_DC_PAY_COMPANY_ACNT.*"));
        RequestContextUtils.SETTINGS.remove("HSBCMYS_DC_BICCODE.A1");
        // With both settings gone, the error names the BIC setting, because the BIC is checked
        // first.
        assertTrue(assertThrows(RuntimeException.class, () -> check.check(payment)).getMessage()
                .matches(".*A1.*HSBCMYS_DC_BICCODE.*"));
    }

    @Test
    void pretreatmentChoosesChequePpOrAch() throws Exception {
        IPretreatment pretreatment = HostExample.services(meta, IPretreatment.class).get(0);
        // The first payment has URGP but an empty account, so a missing account chooses cheque
        // before the service level is looked at.
        List<PaymentInfo> batch = payments("\"incomeAccNo\":\"\",\"serviceLevel\":\"URGP\"",
                "\"incomeAccNo\":\"1\",\"serviceLevel\":\"URGP\"", "\"incomeAccNo\":\"1\",\"serviceLevel\":\"NURG\"");
        assertEquals(Arrays.asList(kd.ebg.aqap.banks.hsbcmys.dc.service.payment.check.PaymentImpl.class,
                kd.ebg.aqap.banks.hsbcmys.dc.service.payment.pp.PaymentImpl.class,
                kd.ebg.aqap.banks.hsbcmys.dc.service.payment.ach.PaymentImpl.class),
                batch.stream().map(pretreatment::getPayImplClass).collect(Collectors.toList()));
    }
}
