// Stand-in for the ad SDK's splash load strategy (SDK internal, not served): one way of making a splash ad ready
// (from its image, from its video), answering through the callback.
package com.bytedance.sdk.openadsdk.core.component.splash.base.strategy;

import com.bytedance.sdk.openadsdk.core.component.splash.base.controller.SplashLoadCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashAd;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashParams;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashResult;

public interface SplashLoadStrategy {
    void load(SplashParams params, SplashLoadCallback<SplashAd, SplashResult> callback);
}
