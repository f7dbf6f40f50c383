// Stand-in for the ad SDK's debug tracker of slot settings (not in the tree): the debug tools are not rebuilt, so
// nothing is recorded.
package com.bytedance.sdk.openadsdk.tools;

import org.json.JSONObject;

public class Tracker {
    public static void record(String slotId, JSONObject config) {
    }
}
