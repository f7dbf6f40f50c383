// Stand-in for the ad SDK's play-again loader of the reward page (SDK internal, not served): the ad service is not
// rebuilt, so every load answers "no ad" (the public API stand-in's code).
package com.bytedance.sdk.openadsdk.core.component.reward.loader;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.plugin.model.slot.AdExtraInfo;

public class RewardAdLoader {
    private static final RewardAdLoader INSTANCE = new RewardAdLoader();

    public static RewardAdLoader getInstance() {
        return INSTANCE;
    }

    public void loadAd(AdExtraInfo slot, String url, int rewardAmount, RewardLoadCallback callback) {
        if (callback != null) {
            callback.onError(TTAdNative.NO_AD, TTAdNative.NO_AD_MESSAGE);
        }
    }
}
