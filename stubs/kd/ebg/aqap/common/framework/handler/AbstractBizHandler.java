// Stand-in for the host platform's bank file handler.
package kd.ebg.aqap.common.framework.handler;

import java.io.File;
import java.util.List;

public abstract class AbstractBizHandler {
    public abstract boolean isNeedToProcessFile(String fileName);

    public abstract List<?> processFile(File file);
}
