// Stand-in for the missing part of the ad SDK: AdEventTracker, which sends an ad's tracking calls. The ad service is not
// rebuilt: the stand-in keeps the last tracked source so that nothing is sent anywhere.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.web.launch.WebPageLauncher;

import java.util.HashMap;

public class AdEventTracker {
    private static volatile String lastTracked;

    public static void track(AdModel ad, String tag) {
        lastTracked = tag;
    }

    public static void track(String sourceUrl, AdModel ad, String downloadId) {
        lastTracked = sourceUrl;
    }

    // Opens the ad's landing page in the SDK's web page, as the click chain's web step does.
    public static boolean openLandingPage(Context context, String url, AdModel ad, String tag) {
        WebPageLauncher launcher = new WebPageLauncher(ad, context, tag, AppUtils.getTypeFromName(tag));
        launcher.setPageUrl(url);
        return launcher.handle(new HashMap<>());
    }
}
