// Stand-in for KsSplashScreenAd of the Kuaishou ad SDK (com.kwad), which is not served: a loaded
// splash ad. Only the members that the app calls; written from its callers.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsSplashScreenAd {
    int getECPM();

    void setBidEcpm(int ecpm);

    /** The view that shows the splash, which reports to the listener. */
    View getView(Context context, SplashScreenAdInteractionListener listener);

    /** Tells the network that its ad lost, with the winner's details. */
    void reportAdExposureFailed(int reason, Object lossInfo);

    interface SplashScreenAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClosed();

        void onAdShowError(int code, String msg);
    }
}
