// Stand-in for the ad SDK's loaded reward/full-screen video ad (SDK internal, not served): the ad with its slot,
// whether it rewards, its reward type, expiry and load state.
package com.bytedance.sdk.openadsdk.core.component.reward;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

public class RewardAdImpl {
    private final Context context;
    private final AdModel adModel;
    private final AdExtraInfo extraInfo;
    private boolean rewarded;
    private int rewardType;
    private long expireTime;
    private boolean prepared;
    private int loadState;

    public RewardAdImpl(Context context, AdModel adModel, AdExtraInfo extraInfo) {
        this.context = context;
        this.adModel = adModel;
        this.extraInfo = extraInfo;
    }

    public void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    // Marks the ad to be kept for a later show.
    public void prepare() {
        prepared = true;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }
}
