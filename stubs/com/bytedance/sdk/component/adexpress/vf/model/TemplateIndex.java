// Stand-in for the missing part of the ad SDK: TemplateIndex, the index row of one cached template (the template
// group it belongs to, its key, and the value stored for it).
package com.bytedance.sdk.component.adexpress.vf.model;

public class TemplateIndex {
    private String parentKey;
    private String key;
    private String value;

    public TemplateIndex(String parentKey, String key, String value) {
        this.parentKey = parentKey;
        this.key = key;
        this.value = value;
    }

    public TemplateIndex() {
    }

    public String getParentKey() {
        return parentKey;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
