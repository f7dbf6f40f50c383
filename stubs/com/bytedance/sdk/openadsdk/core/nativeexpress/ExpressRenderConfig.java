// Stand-in for the ad SDK's express render config (not in the tree): the settings' express object, kept as it came
// (written back as JSON text); a timeout of an ad type is the int under that type's name, 0 where none is given.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import org.json.JSONObject;

public class ExpressRenderConfig {
    private JSONObject json;

    public static ExpressRenderConfig parse(String text) {
        ExpressRenderConfig config = new ExpressRenderConfig();
        try {
            config.json = new JSONObject(text);
        } catch (Exception e) {
            config.json = new JSONObject();
        }
        return config;
    }

    public int getRequestTimeout(String type) {
        return json.optInt(type, 0);
    }

    public int getCacheTimeout(String type) {
        return json.optInt(type, 0);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
