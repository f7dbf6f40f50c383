// Stand-in for KsFullScreenVideoAd of the Kuaishou ad SDK (com.kwad), which is not served: a loaded
// full-screen video ad. Only the members that the app calls; written from its callers.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsFullScreenVideoAd {
    boolean isAdEnable();

    int getECPM();

    void setBidEcpm(int ecpm);

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config);

    /** Tells the network that its ad lost, with the winner's details. */
    void reportAdExposureFailed(int reason, Object lossInfo);

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClosed();
    }
}
