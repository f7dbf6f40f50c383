// Stand-in for the ad SDK's video ad loader listener holder (SDK internal, not served): hands the loader the host's
// callback for the loader's results.
package com.bytedance.sdk.openadsdk.core.rewardvideo.callback;

import com.bytedance.sdk.openadsdk.core.component.reward.RewardAdImpl;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

public interface AdListener {
    Callback getCallback();

    interface Callback {
        void onAdLoaded(AdExtraInfo request, AdModel ad, RewardAdImpl impl, boolean rewarded);

        void onRewardAdCached(AdExtraInfo request, AdModel ad);

        void onAdCached(AdExtraInfo request, AdModel ad);

        void onAdPreloaded(AdExtraInfo request, AdModel ad);
    }
}
