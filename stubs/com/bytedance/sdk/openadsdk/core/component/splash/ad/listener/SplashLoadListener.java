// Stand-in for the missing part of the ad SDK: SplashLoadListener, told when a cached splash ad has been shown, or
// given the result of a splash ad that could not be made.
package com.bytedance.sdk.openadsdk.core.component.splash.ad.listener;

public interface SplashLoadListener<D, R> {
    void onComplete();

    void onResult(R result);
}
