// Stand-in for the missing part of the ad SDK: AdKind, a plain holder with the members AdModel uses.
package com.bytedance.sdk.openadsdk.core.settings;

import org.json.JSONObject;

public class AdKind {
    public void writeTo(JSONObject json) {
    }
}
