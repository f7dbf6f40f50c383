// Stand-in for the missing part of the ad SDK: AdStatus, a plain holder with the members AdModel uses.
package com.bytedance.sdk.openadsdk.core.settings;

import org.json.JSONObject;

public class AdStatus {
    public void writeTo(JSONObject json) {
    }
}
