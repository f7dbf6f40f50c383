// Stand-in for the ad SDK's splash ad base (SDK internal, not served; the ad service is not rebuilt): a loaded splash
// ad as the host holds it (the public CSJSplashAd), with the calls the host makes on it and its values for the host's
// bridge, which hold nothing of the base's own.
package com.bytedance.sdk.openadsdk.bridge.api.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.bridge.model.service.AdEventService;
import com.bytedance.sdk.openadsdk.mediation.manager.api.base.core.MediationManager;

import oOoOoOO.plugin.api.proto.value.bridge.PluginBridge;

public abstract class SplashAdBase implements CSJSplashAd {
    public PluginValueSet values() {
        return PluginBridge.create().build();
    }

    public abstract void onSkip();

    public abstract void onVisibilityChanged(boolean visible);

    public abstract View getAdView();

    public abstract MediationManager getMediationManager();

    public abstract void setDownloadListener(TTAppDownloadListener listener);

    public abstract void setSplashCardListener(SplashCardListener listener);

    public abstract void bindContainer(ViewGroup container);

    public abstract void showSplashView(ViewGroup container, Activity activity);

    public abstract void destroy();

    public abstract void registerAdCallback(AdEventService callback);

    public abstract void setPrice(Double price);
}
