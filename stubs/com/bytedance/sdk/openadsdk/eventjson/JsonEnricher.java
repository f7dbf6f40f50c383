// Stand-in for the missing part of the ad SDK: JsonEnricher, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.eventjson;

public interface JsonEnricher {
    default void enrich(org.json.JSONObject p0) throws org.json.JSONException {
    }
}
