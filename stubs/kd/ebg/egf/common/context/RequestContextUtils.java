// Stand-in for the host platform's request context: the host's settings (property items and bank
// login parameters, per-account ones as KEY.ACCNO) and the version's charset.
package kd.ebg.egf.common.context;

import java.util.Properties;

public class RequestContextUtils {
    public static final Properties SETTINGS = new Properties();
    private static String charset;

    public static String getBankParameterValue(String key) {
        return SETTINGS.getProperty(key);
    }

    public static String getCharset() {
        return charset;
    }

    public static void setCharset(String charset) {
        RequestContextUtils.charset = charset;
    }
}
