// Stand-in for the ad SDK's splash load callback (SDK internal, not served): the answer of a splash load, as
// SplashCallback gives it, and the ad that may show while its material still loads.
package com.bytedance.sdk.openadsdk.core.component.splash.base.controller;

import com.bytedance.sdk.openadsdk.core.component.splash.controller.SplashCallback;

public interface SplashLoadCallback<D, R> extends SplashCallback<D, R> {
    void onReady(D data);
}
