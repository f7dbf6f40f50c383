// Stand-in for the missing part of the ad SDK: ResponseSource, with the members the tree's files use.
package com.bytedance.sdk.component.ei.s.qv.response;

public interface ResponseSource {
    default org.json.JSONObject loadJson(String p0) {
        return null;
    }
}
