// Stand-in for the missing part of the ad SDK: SplashAdWrapper, the splash ad handed to the app's listeners for the
// plugin's ad object. Ad services are not rebuilt: the plugin delivers no ad, so the wrapper shows no view.
package com.bytedance.sdk.openadsdk.ad.wrapper.splash;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.util.Collections;
import java.util.Map;

public class SplashAdWrapper implements CSJSplashAd {
    private final Bridge bridge;
    private SplashAdListener listener;

    public SplashAdWrapper(Bridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public View getSplashView() {
        return null;
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return Collections.emptyMap();
    }

    @Override
    public void win(Double price) {
    }

    @Override
    public void loss(Double price, String reason, String winBidder) {
    }
}
