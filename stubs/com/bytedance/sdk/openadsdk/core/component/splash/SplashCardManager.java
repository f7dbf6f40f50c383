// Stand-in for the ad SDK's splash card manager (SDK internal, not served): the small card that stays on screen after
// a splash ad closes is drawn by the splash renderer, which is not rebuilt. The manager keeps the card's listener and
// the ad it is attached to, and takes no card over from the splash, so the splash ends the usual way.
package com.bytedance.sdk.openadsdk.core.component.splash;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashCardManager {
    private CSJSplashAd.SplashCardListener cardListener;
    private CSJSplashAd splashAd;

    public void setCardListener(CSJSplashAd.SplashCardListener cardListener) {
        this.cardListener = cardListener;
    }

    public boolean isIntercepted() {
        return false;
    }

    public void attach(CSJSplashAd splashAd) {
        this.splashAd = splashAd;
    }

    public void destroy() {
        cardListener = null;
        splashAd = null;
    }
}
