// Stand-in for the missing part of the ad SDK: SplashCallback, the answer to a splash load: the ad, or the result that
// says why there is none.
package com.bytedance.sdk.openadsdk.core.component.splash.controller;

public interface SplashCallback<D, R> {
    void onSuccess(D data);

    void onFailure(R result);
}
