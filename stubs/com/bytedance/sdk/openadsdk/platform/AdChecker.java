// Stand-in for the ad SDK's ad checks (SDK internal, not in the tree): answered from the ad's own data.
package com.bytedance.sdk.openadsdk.platform;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class AdChecker {
    // Whether the page shows its sound button: for an ad that plays a video.
    public static boolean check(AdModel adModel) {
        return AdModel.isVideoImageMode(adModel);
    }

    // Whether the ad hides its video's length: the rule is the SDK's settings' and none is loaded, so no ad does.
    public static boolean isDurationHidden(AdModel adModel) {
        return false;
    }
}
