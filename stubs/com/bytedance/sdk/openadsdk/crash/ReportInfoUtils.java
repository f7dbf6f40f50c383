// Stand-in for the missing part of the ad SDK: ReportInfoUtils, which adds the SDK's own report fields to a report.
// The ad service is not rebuilt: it adds none.
package com.bytedance.sdk.openadsdk.crash;

import org.json.JSONObject;

public class ReportInfoUtils {
    public static void putAppId(JSONObject json) {
    }

    public static void appendInfo(JSONObject json, int type) {
    }

    public static void appendBaseInfo(JSONObject json) {
    }

    public static void appendExtraInfo(JSONObject json) {
    }

    public static void refreshPluginState() {
    }

    public static void appendInfo(android.content.Context context, JSONObject json) {
    }

    // The SDK's download records and plug-in directory are not rebuilt: no URL has a record, and there is no
    // plug-in path.
    public static boolean isValidPath(String url) {
        return false;
    }

    public static String getPluginPath() {
        return null;
    }
}
