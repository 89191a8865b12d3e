// Stand-in for the host platform's statement-file base (camt.053 statements, camt.052 reports). Of
// the host's statement work it only reads each statement or report and returns one line for every
// balance and every entry: biz code, account, amount, currency, credit/debit, date, today's file.
package kd.ebg.aqap.proxy.oversea;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;

import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

public abstract class AbstractCodelessCAMTHandler extends AbstractBizHandler {
    protected abstract String getBalanceBizCode();

    protected abstract String getDetailBizCode();

    protected abstract boolean isTodayFile(File file);

    protected abstract String getRealbankVersion();

    @Override
    public List<String> processFile(File file) {
        Element root;
        try {
            root = new SAXBuilder().build(file).getRootElement();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Namespace ns = root.getNamespace();
        List<String> lines = new ArrayList<>();
        // BkToCstmrStmt/Stmt or BkToCstmrAcctRpt/Rpt; GrpHdr has no Acct.
        for (Element statement : root.getChildren().get(0).getChildren()) {
            Element acct = statement.getChild("Acct", ns);
            if (acct == null) {
                continue;
            }
            Element id = acct.getChild("Id", ns).getChildren().get(0);
            String accNo = "IBAN".equals(id.getName()) ? id.getText() : id.getChildText("Id", ns);
            for (Element bal : statement.getChildren("Bal", ns)) {
                lines.add(line(getBalanceBizCode(), accNo, bal, bal.getChild("Dt", ns), file));
            }
            for (Element ntry : statement.getChildren("Ntry", ns)) {
                lines.add(line(getDetailBizCode(), accNo, ntry, ntry.getChild("BookgDt", ns), file));
            }
        }
        return lines;
    }

    private String line(String bizCode, String accNo, Element item, Element date, File file) {
        Element amt = item.getChild("Amt", item.getNamespace());
        return String.join(" ", bizCode, accNo, amt.getText(), amt.getAttributeValue("Ccy"),
                item.getChildText("CdtDbtInd", item.getNamespace()), date.getChildren().get(0).getText(),
                "today=" + isTodayFile(file));
    }
}
