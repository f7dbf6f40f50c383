// Stand-in for the ad SDK's splash event tracker (SDK internal, not served): the splash's skip and close records go
// to the ad service, which is not rebuilt, so nothing is recorded.
package com.bytedance.sdk.openadsdk.core.component.splash;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class SplashEventTracker {
    public static void track(int type, AdModel adModel, String slotId, int count) {
    }
}
