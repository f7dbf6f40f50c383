// Stand-in for the ad SDK's play-again contract of the reward page (SDK internal, not served): what the page asks of
// its play-again presenter, and what the presenter asks of the page (the Callback).
package com.bytedance.sdk.openadsdk.core.component.reward.business.presenter;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public interface RewardContract {
    boolean isCompleted();

    boolean isRewardGranted();

    void setRewardGranted(boolean granted);

    void setPageUrl(String pageUrl);

    String getPageUrl();

    void setSessionId(String sessionId);

    String getSessionId();

    boolean isReady();

    String getStateJson();

    void restoreFromJson(String json);

    boolean onAction(int action);

    void refreshReward();

    void setPlayable(boolean playable);

    void setCurrentIndex(int currentIndex);

    void setRewardAmount(int rewardAmount);

    void release();

    interface Callback {
        Activity getActivity();

        AdModel getAd();

        String getAdId();

        void updateLoading(int visibility, View loadingView);

        void setRewardState(boolean visible, String rewardId, String extraData);

        void prepareShow();

        void onAdLoaded();

        void close();
    }
}
