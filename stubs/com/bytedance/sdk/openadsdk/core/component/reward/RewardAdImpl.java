// Stand-in for the ad SDK's loaded reward/full-screen video ad (SDK internal, not served): the ad with its slot,
// whether it rewards, its reward type, expiry and load state, and the play-again state that the reward page hands it.
package com.bytedance.sdk.openadsdk.core.component.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.model.result.AdResponseData;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

public class RewardAdImpl extends AdResponseData {
    private final Context context;
    private final AdModel adModel;
    private final AdExtraInfo extraInfo;
    private boolean rewarded;
    private int rewardType;
    private long expireTime;
    private boolean prepared;
    private int loadState;
    private boolean loaded;
    private int index;
    private int amount;
    private String adId;
    private String extraData;
    private String rewardId;
    private boolean playable;
    private Activity activity;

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

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
