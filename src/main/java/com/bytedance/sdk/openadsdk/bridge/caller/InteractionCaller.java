/*
 * Forwards native ad interaction events (click, creative click and show) to a callback as
 * SparseArray messages, with the view in slot 0 and the ad info after it. Command codes 141101,
 * 141102 and 141103 pair with the cases in InteractionFunction, which rewraps the ad info slot as
 * a NativeAdProxy.
 */
package com.bytedance.sdk.openadsdk.bridge.caller;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.ad.AdErrorInfo;

import java.util.function.Function;

import support.bridge.api.proto.value.impl.PluginBridge;
import app.util.text.helper.MiscHelper;

public class InteractionCaller {
    private final Function<SparseArray<Object>, Object> callback;

    public InteractionCaller(Function<SparseArray<Object>, Object> callback) {
        // Null callbacks fall back to PluginBridge.DEFAULT_FUNCTION, which keeps the apply calls
        // below free of null checks.
        this.callback = callback == null ? PluginBridge.DEFAULT_FUNCTION : callback;
    }

    public void notifyAdCreativeClick(final View view, final AdErrorInfo errorInfo) {
        SparseArray<Object> values = new SparseArray<>(4);
        values.put(0, view);
        values.put(1, errorInfo);

        MiscHelper.putSparseEntries(141102, values, -99999987, -99999985, Void.class);
        callback.apply(values);
    }

    public void notifyAdClick(final View view, final AdErrorInfo errorInfo) {
        SparseArray<Object> values = new SparseArray<>(4);
        values.put(0, view);
        values.put(1, errorInfo);

        MiscHelper.putSparseEntries(141101, values, -99999987, -99999985, Void.class);
        callback.apply(values);
    }

    public void notifyAdShow(final AdErrorInfo adInfo) {
        // Show has only one payload entry, so its ad info sits at slot 0, which is where
        // InteractionFunction reads it for 141103.
        SparseArray<Object> values = new SparseArray<>(3);
        values.put(0, adInfo);

        MiscHelper.putSparseEntries(141103, values, -99999987, -99999985, Void.class);
        callback.apply(values);
    }
}
