// Stand-in for the missing part of the ad SDK: SplashResult, the outcome of one splash load (codes and message,
// the ad it was for, whether it came from the cache, the splash ad it made).
package com.bytedance.sdk.openadsdk.core.component.splash.base.model;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class SplashResult {
    private AdModel adModel;
    private boolean ready;
    private int resultCode;
    private int statusCode;
    private String errorMessage;
    private boolean loading;
    private long elapsedTime;
    private boolean cacheHit;
    private CSJSplashAd splashAd;

    public void setCacheHit(boolean cacheHit) {
        this.cacheHit = cacheHit;
    }

    // The splash ad that the load made.
    public void setSplashAd(CSJSplashAd splashAd) {
        this.splashAd = splashAd;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;
    }

    // Whether the ad's material was there to load (false: it failed before or at the material).
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
