// Stand-in for the missing part of the ad SDK: SplashLoadListener, told when a cached splash ad has been shown.
package com.bytedance.sdk.openadsdk.core.component.splash.ad.listener;

public interface SplashLoadListener<D, R> {
    void onComplete();
}
