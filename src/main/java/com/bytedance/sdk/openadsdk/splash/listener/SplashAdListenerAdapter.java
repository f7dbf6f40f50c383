/*
 * Receives SparseArray messages through Function.apply, reads the event code at key -99999987 and
 * calls the matching method on a CSJSplashAd.SplashAdListener. Codes 111101, 111102 and 111103,
 * the ones SplashAdBridge sends, become show, click and close. Before delivery, the ad at key 0 is
 * wrapped with WrapperUtils.wrap and SplashAdWrapper. Other codes are ignored, and every call
 * returns null.
 */
package com.bytedance.sdk.openadsdk.splash.listener;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.ad.wrapper.splash.WrapperUtils;

import java.util.function.Function;

import app.plugin.runtime.bridge.call.event.AdListener;

/**
 * Splash ad listener adapter.
 */
public class SplashAdListenerAdapter implements Function {
    /**
     * May be null, in which case dispatch drops every message.
     */
    private final CSJSplashAd.SplashAdListener listener;

    public SplashAdListenerAdapter(CSJSplashAd.SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object params) {
        // Because this is a raw Function, the argument is cast unchecked, and anything that is not
        // a SparseArray throws ClassCastException here.
        return dispatch((SparseArray) params);
    }

    public Object dispatch(SparseArray<Object> params) {
        // A null listener or a null message returns before any parsing.
        if (listener == null || params == null) {
            return null;
        }
        AdListener.Params p = (AdListener.Params) new AdListener(params).parse();
        int eventType = p.intValue(-99999987);
        switch (eventType) {
            case 111101:
                Object adShow = p.objectValue(0, Object.class);
                listener.onSplashAdShow(
                        new com.bytedance.sdk.openadsdk.ad.wrapper.splash.SplashAdWrapper(WrapperUtils.wrap(adShow)));
                break;
            case 111102:
                Object adClick = p.objectValue(0, Object.class);
                listener.onSplashAdClick(
                        new com.bytedance.sdk.openadsdk.ad.wrapper.splash.SplashAdWrapper(WrapperUtils.wrap(adClick)));
                break;
            case 111103:
                Object adClose = p.objectValue(0, Object.class);
                // Key 1 holds the close reason that SplashAdBridge.notifyAdClose put there.
                int closeReason = p.intValue(1);
                listener.onSplashAdClose(
                        new com.bytedance.sdk.openadsdk.ad.wrapper.splash.SplashAdWrapper(WrapperUtils.wrap(adClose)),
                        closeReason);
                break;
        }
        return null;
    }
}
