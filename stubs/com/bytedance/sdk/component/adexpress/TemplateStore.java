// Stand-in for the missing part of the ad SDK: TemplateStore, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress;

public class TemplateStore extends org.json.JSONObject {
    public static org.json.JSONObject getTemplate(String p0) {
        return null;
    }
}
