// Stand-in for the missing part of the ad SDK: AdEventTracker, which sends an ad's tracking calls. The ad service is not
// rebuilt: the stand-in keeps the last tracked source so that nothing is sent anywhere.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class AdEventTracker {
    private static volatile String lastTracked;

    public static void track(AdModel ad, String tag) {
        lastTracked = tag;
    }

    public static void track(String sourceUrl, AdModel ad, String downloadId) {
        lastTracked = sourceUrl;
    }
}
