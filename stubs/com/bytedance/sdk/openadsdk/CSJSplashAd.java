// Stand-in for the Pangle ad SDK API (com.bytedance.sdk.openadsdk), which is not served: only the
// members that the app and its SDK parts call, written from those callers.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import java.util.Map;

/** A loaded splash ad. */
public interface CSJSplashAd {
    int getInteractionType();

    View getSplashView();

    void setSplashAdListener(SplashAdListener listener);

    Map<String, Object> getMediaExtraInfo();

    void win(Double price);

    void loss(Double price, String reason, String winBidder);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    interface SplashCardListener {
        void onSplashCardReadyToShow(CSJSplashAd ad);

        void onSplashCardClick();

        void onSplashCardClose();
    }
}
