// Stand-in for the host platform's login setting factory. The host's form flags (required,
// encrypted, hidden) and input types are not stood in for.
package kd.ebg.egf.common.framework.conf;

import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
            List<MultiLangEnumBridge> sourceNames, List<String> sourceValues, String defaultValue, boolean required,
            boolean encrypt, boolean hide) {
        return new BankLoginConfig(key, name, desc, defaultValue);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, String defaultValue,
            boolean required, boolean encrypt, String type) {
        return new BankLoginConfig(key, name, null, defaultValue);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
            String defaultValue, boolean required, boolean encrypt) {
        return new BankLoginConfig(key, name, desc, defaultValue);
    }
}
