// Stand-in for the ad SDK's check of a loaded video ad (SDK internal, not served): an ad that came filled is valid.
package com.bytedance.sdk.openadsdk.core.rewardvideo;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

public class AdValidityChecker {
    public static boolean isValid(AdExtraInfo request, AdModel ad, boolean rewarded) {
        return ad != null && ad.isValid();
    }
}
