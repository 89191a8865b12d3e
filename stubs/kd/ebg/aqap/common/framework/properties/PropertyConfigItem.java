// Stand-in for the host platform's property item: reads the host's setting for its key (per
// account as KEY.ACCNO), else its first default value. Form attributes are kept, not used.
package kd.ebg.aqap.common.framework.properties;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class PropertyConfigItem {
    private String key;
    private List<String> defaultValues;
    private final Map<String, Object> attributes = new HashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    public String getKey() {
        return key;
    }

    public String getCurrentValue() {
        return value(key);
    }

    public String getCurrentValueWithObjectID(String objectID) {
        return value(key + "." + objectID);
    }

    public List<String> getCurrentValuesWithObjectID(String objectID) {
        String value = getCurrentValueWithObjectID(objectID);
        return value == null ? Lists.newArrayList()
                : Splitter.on(',').trimResults().omitEmptyStrings().splitToList(value);
    }

    private String value(String settingKey) {
        String value = RequestContextUtils.SETTINGS.getProperty(settingKey);
        if (value == null && defaultValues != null && !defaultValues.isEmpty()) {
            return defaultValues.get(0);
        }
        return value;
    }

    public static class Builder {
        private final PropertyConfigItem item = new PropertyConfigItem();

        public Builder key(String key) {
            item.key = key;
            return this;
        }

        public Builder defaultValues(List<String> defaultValues) {
            item.defaultValues = defaultValues;
            return this;
        }

        public Builder mlName(MultiLangEnumBridge name) {
            return attribute("mlName", name);
        }

        public Builder mlDesc(List<MultiLangEnumBridge> desc) {
            return attribute("mlDesc", desc);
        }

        public Builder mlSourceNames(List<MultiLangEnumBridge> sourceNames) {
            return attribute("mlSourceNames", sourceNames);
        }

        public Builder sourceValues(List<String> sourceValues) {
            return attribute("sourceValues", sourceValues);
        }

        public Builder isAccNo(boolean accNo) {
            return attribute("isAccNo", accNo);
        }

        public Builder mustInput(boolean mustInput) {
            return attribute("mustInput", mustInput);
        }

        public Builder type(String type) {
            return attribute("type", type);
        }

        private Builder attribute(String name, Object value) {
            item.attributes.put(name, value);
            return this;
        }

        public PropertyConfigItem build() {
            return item;
        }
    }
}
