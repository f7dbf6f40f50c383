/*
 * Adapts SparseArray messages from SplashCardBridge into calls on a CSJSplashAd.SplashCardListener
 * by reading the event code at key -99999987. Code 121201 wraps the ad at key 0 and reports the
 * card ready, 112102 reports a click and 112103 a close. Other codes are ignored, and the result
 * is always null.
 */
package com.bytedance.sdk.openadsdk.splash.listener;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.ad.wrapper.splash.WrapperUtils;

import java.util.function.Function;

import app.plugin.runtime.bridge.call.event.AdListener;

/**
 * Splash card listener adapter.
 */
public class SplashCardListenerAdapter implements Function {
    /**
     * May be null, in which case dispatch ignores every message.
     */
    private final CSJSplashAd.SplashCardListener listener;

    public SplashCardListenerAdapter(CSJSplashAd.SplashCardListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object params) {
        // The raw argument is cast to SparseArray, so any other type throws ClassCastException
        // here.
        return dispatch((SparseArray) params);
    }

    public Object dispatch(SparseArray<Object> params) {
        // Only a null listener returns early here; the message goes to AdListener as given.
        if (listener == null) {
            return null;
        }
        AdListener.Params p = (AdListener.Params) new AdListener(params).parse();
        int eventType = p.intValue(-99999987);
        switch (eventType) {
            case 121201:
                Object card = p.objectValue(0, Object.class);
                // The ready event is the only one with a payload; the ad is wrapped the same way
                // SplashAdListenerAdapter wraps it.
                com.bytedance.sdk.openadsdk.ad.wrapper.splash.SplashAdWrapper cardWrapper = new com.bytedance.sdk.openadsdk.ad.wrapper.splash.SplashAdWrapper(
                        WrapperUtils.wrap(card));
                listener.onSplashCardReadyToShow(cardWrapper);
                break;
            // Click and close carry no payload, so nothing beyond the code is read.
            case 112102:
                listener.onSplashCardClick();
                break;
            case 112103:
                listener.onSplashCardClose();
                break;
        }
        return null;
    }
}
