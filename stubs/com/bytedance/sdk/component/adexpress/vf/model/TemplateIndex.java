// Stand-in for the missing part of the ad SDK: TemplateIndex, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.vf.model;

public class TemplateIndex {
    public TemplateIndex(Object p0, String p1, Object p2) {
    }
    public TemplateIndex() {
    }
    public String getParentKey() {
        return null;
    }
    public Object getKey() {
        return null;
    }
}
