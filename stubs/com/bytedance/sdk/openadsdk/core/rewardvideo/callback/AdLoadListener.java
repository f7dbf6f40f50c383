// Stand-in for the ad SDK's video ad load listener (SDK internal, not served): told the loaded ad, its cached video
// or the load's error.
package com.bytedance.sdk.openadsdk.core.rewardvideo.callback;

import com.bytedance.sdk.openadsdk.core.component.reward.RewardAdImpl;

public interface AdLoadListener {
    void onAdLoaded(RewardAdImpl ad);

    void onVideoCached(RewardAdImpl ad);

    void onError(int code, String message);
}
