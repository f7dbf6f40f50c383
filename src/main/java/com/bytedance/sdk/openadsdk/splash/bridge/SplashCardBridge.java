/*
 * Sends splash card events as SparseArray messages to a single callback, in the same shape
 * SplashAdBridge uses: the event code under key -99999987 and Void.class under -99999985. Only the
 * ready event also carries the ad, at key 0.
 */
package com.bytedance.sdk.openadsdk.splash.bridge;

import android.util.SparseArray;

import java.util.function.Function;

import app.util.text.helper.MiscHelper;
import app.plugin.runtime.bridge.call.event.PluginBridge;

/**
 * Splash card callback bridge.
 */
public class SplashCardBridge {
    /**
     * A null argument falls back to PluginBridge.DEFAULT, so the notify methods never call a null
     * function.
     */
    private final Function<SparseArray<Object>, Object> callback;

    public SplashCardBridge(Function<SparseArray<Object>, Object> callback) {
        this.callback = callback != null ? callback : PluginBridge.DEFAULT;
    }

    /** Notify card closed */
    public void notifyCardClose() {
        // Capacity 2 holds only the code and Void.class entries; SplashCardListenerAdapter maps
        // 112103 to onSplashCardClose.
        SparseArray<Object> params = new SparseArray<>(2);
        MiscHelper.putSparseEntries(112103, params, -99999987, -99999985, Void.class);
        callback.apply(params);
    }

    /** Notify card ready to show */
    public void notifyCardReady(com.bytedance.sdk.openadsdk.ad.model.splash.SplashAdModel ad) {
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(0, ad);
        // SplashCardListenerAdapter maps 121201 to onSplashCardReadyToShow, passing the wrapped ad
        // from key 0.
        MiscHelper.putSparseEntries(121201, params, -99999987, -99999985, Void.class);
        callback.apply(params);
    }

    /** Notify card clicked */
    public void notifyCardClick() {
        SparseArray<Object> params = new SparseArray<>(2);
        // SplashCardListenerAdapter maps 112102 to onSplashCardClick.
        MiscHelper.putSparseEntries(112102, params, -99999987, -99999985, Void.class);
        callback.apply(params);
    }
}
