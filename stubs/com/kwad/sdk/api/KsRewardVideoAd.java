// Stand-in for KsRewardVideoAd of the Kuaishou ad SDK (com.kwad), which is not served: a loaded
// rewarded video ad. Only the members that the app calls; written from its callers.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsRewardVideoAd {
    boolean isAdEnable();

    int getECPM();

    void setBidEcpm(int ecpm);

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, KsVideoPlayConfig config);

    /** Tells the network that its ad lost, with the winner's details. */
    void reportAdExposureFailed(int reason, Object lossInfo);

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onRewardVerify();

        void onAdClosed();

        void onExtraRewardVerify(int extraRewardType);
    }
}
