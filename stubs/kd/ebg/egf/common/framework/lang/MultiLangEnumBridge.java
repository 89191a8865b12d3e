// Stand-in for the host platform's multi-language text: keeps the text written in the code.
package kd.ebg.egf.common.framework.lang;

public class MultiLangEnumBridge {
    private final String description;

    public MultiLangEnumBridge(String description, String resourceID, String systemType) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
