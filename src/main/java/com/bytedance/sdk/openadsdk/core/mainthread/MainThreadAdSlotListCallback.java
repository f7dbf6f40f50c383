/*
 * Relays AdSlotListCallback error and list results to the superclass on the main thread. It calls
 * directly when already there and posts a Runnable to AdStats.getMainHandler() otherwise. A null
 * error message is replaced before dispatch, and the construction time is kept for
 * MainThreadListener.
 */
package com.bytedance.sdk.openadsdk.core.mainthread;

import android.os.Looper;
import android.util.SparseArray;

import com.protection.strings.codec.ByteStringDecoder;
import com.bytedance.sdk.openadsdk.bridge.listener.load.base.AdSlotListCallback;
import com.bytedance.sdk.openadsdk.core.AdStats;
import com.bytedance.sdk.openadsdk.api.model.result.AdSlotInfo;

import java.util.List;
import java.util.function.Function;

/**
 * Runs the callbacks on the main thread, posting them there when called from another thread.
 */
public class MainThreadAdSlotListCallback extends AdSlotListCallback implements MainThreadListener {

    private long createdAt = System.currentTimeMillis();

    /**
     * Passes statsCallback to the superclass unchanged; this class keeps no reference of its own.
     */
    public MainThreadAdSlotListCallback(Function<SparseArray<Object>, Object> statsCallback) {
        super(statsCallback);
    }

    @Override
    public void onError(final int code, String msg) {
        if (msg == null) {
            msg = ByteStringDecoder.decode(new byte[]{}, 185);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onError(code, msg);
        } else {
            final String message = msg;
            AdStats.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadAdSlotListCallback.super.onError(code, message);
                }
            });
        }
    }

    @Override
    public void onListLoaded(final List<AdSlotInfo> list) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onListLoaded(list);
        } else {
            // The posted task keeps the same List reference, so entries the caller adds or removes
            // before the task runs are what the superclass sees.
            AdStats.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadAdSlotListCallback.super.onListLoaded(list);
                }
            });
        }
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }
}
