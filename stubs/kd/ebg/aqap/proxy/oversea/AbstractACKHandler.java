// Stand-in for the host platform's base of payment acknowledgement handlers.
package kd.ebg.aqap.proxy.oversea;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;

import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.egf.common.context.EBContext;

import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

public abstract class AbstractACKHandler extends AbstractBizHandler {
    protected EBContext context;

    public abstract void initContext(EBContext ebContext);

    protected Element getRootFromFile(File file, String charset) throws Exception {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), charset)) {
            return new SAXBuilder().build(reader).getRootElement();
        }
    }
}
