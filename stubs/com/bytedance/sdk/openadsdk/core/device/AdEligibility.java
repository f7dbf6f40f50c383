// Stand-in for the ad SDK's end card stage settings (SDK internal, not in the tree): whether an ad has the end card
// stage, and its countdown and skip seconds, which come from the settings server (not rebuilt): none.
package com.bytedance.sdk.openadsdk.core.device;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class AdEligibility {
    public static boolean isEligible(AdModel adModel) {
        return false;
    }

    public static int getCountdown(AdModel adModel) {
        return 0;
    }

    public static int getSkipSeconds(AdModel adModel) {
        return 0;
    }
}
