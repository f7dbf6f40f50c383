// Stand-in for the ad SDK's dislike config (not in the tree): the dislike settings object of the settings JSON, kept
// as it came and written back as JSON text.
package com.bytedance.sdk.openadsdk.core.dislike;

import org.json.JSONObject;

public class DislikeConfig {
    private JSONObject json;

    public static DislikeConfig fromJson(JSONObject json) {
        DislikeConfig config = new DislikeConfig();
        config.json = json;
        return config;
    }

    public static DislikeConfig parse(String text) {
        try {
            return fromJson(new JSONObject(text));
        } catch (Exception e) {
            return fromJson(null);
        }
    }

    @Override
    public String toString() {
        return json == null ? "" : json.toString();
    }
}
