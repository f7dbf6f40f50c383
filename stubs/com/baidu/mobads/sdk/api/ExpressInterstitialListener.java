// Stand-in for the Baidu ad SDK API (com.baidu.mobads), which is not served: only the members that
// the app calls, written from those callers. No ad service stands behind it: every load answers
// through the caller's listener that no ad came.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdFailed(int errorCode, String message);

    void onNoAd(int errorCode, String message);

    void onAdClick();

    void onADExposed();

    void onADExposureFailed();

    void onAdClose();

    void onLpClosed();
}
