// Stand-in for the missing part of the ad SDK: AdPluginHolder, a plain holder with the members AdModel uses.
package com.bytedance.sdk.openadsdk.core.settings;

import org.json.JSONObject;

public class AdPluginHolder {
    public void writeTo(JSONObject json) {
    }
}
