// Stand-in for KsInterstitialAd of the Kuaishou ad SDK (com.kwad), which is not served: a loaded
// interstitial ad. Only the members that the app calls; written from its callers.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsInterstitialAd {
    int getECPM();

    void setBidEcpm(int ecpm);

    void setAdInteractionListener(AdInteractionListener listener);

    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);

    /** Tells the network that its ad lost, with the winner's details. */
    void reportAdExposureFailed(int reason, Object lossInfo);

    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClosed();

        default void onPageDismiss() {
        }

        default void onSkippedAd() {
        }
    }
}
