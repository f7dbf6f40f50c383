// Stand-in for the ad SDK's deep-link launch hook (SDK internal, not in the tree): told before the SDK opens an ad's
// deep link. The host program's launch tracking it would tell is not rebuilt, so nothing is done.
package com.bytedance.sdk.openadsdk.core.launch;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class LaunchHelper {
    public static void onBeforeLaunch(boolean isDownload, AdModel adModel, String tag) {
    }

    // Whether the host tracks launches, so that a click is told before the launch: no host tracking here.
    public static boolean needsClickReport(Context context) {
        return false;
    }
}
