/*
 * Turns splash ad events into SparseArray messages and hands each one to a single callback
 * function. Each message holds the ad at key 0, an event code under key -99999987 and Void.class
 * under key -99999985; SplashAdListenerAdapter reads the same keys on the receiving side.
 */
package com.bytedance.sdk.openadsdk.splash.bridge;

import android.util.SparseArray;

import java.util.function.Function;

import app.util.text.helper.MiscHelper;
import app.plugin.runtime.bridge.call.event.PluginBridge;

/**
 * Splash ad callback bridge.
 */
public class SplashAdBridge {
    /**
     * Never null after construction, because a null argument is replaced by PluginBridge.DEFAULT,
     * so the notify methods call it without checks.
     */
    private final Function<SparseArray<Object>, Object> callback;

    public SplashAdBridge(Function<SparseArray<Object>, Object> callback) {
        this.callback = callback != null ? callback : PluginBridge.DEFAULT;
    }

    /** Notify ad clicked */
    public void notifyAdClick(com.bytedance.sdk.openadsdk.ad.model.splash.SplashAdModel ad) {
        // Capacity 3 covers the ad plus the code and Void.class entries under the same two keys
        // that notifyAdClose fills inline.
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(0, ad);
        // SplashAdListenerAdapter maps 111102 to onSplashAdClick.
        MiscHelper.putSparseEntries(111102, params, -99999987, -99999985, Void.class);
        callback.apply(params);
    }

    /** Notify ad shown */
    public void notifyAdShow(com.bytedance.sdk.openadsdk.ad.model.splash.SplashAdModel ad) {
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(0, ad);
        // SplashAdListenerAdapter maps 111101 to onSplashAdShow.
        MiscHelper.putSparseEntries(111101, params, -99999987, -99999985, Void.class);
        callback.apply(params);
    }

    /** Notify ad closed */
    public void notifyAdClose(com.bytedance.sdk.openadsdk.ad.model.splash.SplashAdModel ad, int closeReason) {
        SparseArray<Object> params = new SparseArray<>(4);
        params.put(0, ad);
        // The close reason goes under key 1, where the adapter reads it with intValue(1); capacity
        // 4 covers the ad, the reason, the code and Void.class.
        params.put(1, closeReason);
        params.put(-99999987, 111103);
        params.put(-99999985, Void.class);
        // The callback's return value is discarded.
        callback.apply(params);
    }
}
