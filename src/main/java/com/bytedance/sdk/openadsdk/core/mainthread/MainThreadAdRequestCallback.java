/*
 * Moves the close, error, data-update and data-load events of AdRequestCallback onto the main
 * thread before the superclass handles them. Each override follows the same pattern. It makes a
 * direct super call when already on the main looper. Otherwise it posts a Runnable to
 * AdStats.getMainHandler() that makes the qualified super call later. Only onError alters its
 * argument, replacing a null message, and the creation timestamp is exposed through
 * MainThreadListener.
 */
package com.bytedance.sdk.openadsdk.core.mainthread;

import android.os.Looper;
import android.util.SparseArray;

import com.protection.strings.codec.ByteStringDecoder;
import com.bytedance.sdk.openadsdk.bridge.listener.load.base.AdRequestCallback;
import com.bytedance.sdk.openadsdk.core.AdStats;
import com.bytedance.sdk.openadsdk.api.model.result.AdRequestData;

import java.util.function.Function;

/**
 * Runs the callbacks on the main thread, posting them there when called from another thread.
 */
public class MainThreadAdRequestCallback extends AdRequestCallback implements MainThreadListener {

    private long createdAt = System.currentTimeMillis();

    public MainThreadAdRequestCallback(Function<SparseArray<Object>, Object> statsCallback) {
        super(statsCallback);
    }

    @Override
    public void onClose() {
        // A call made here on the main thread runs at once, so it can reach the superclass before
        // tasks already posted from background threads; order across the two paths is not
        // preserved.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onClose();
        } else {
            AdStats.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Naming the outer class's super runs the parent implementation rather than
                    // this override, so the task does not repeat the thread check or post itself
                    // again.
                    MainThreadAdRequestCallback.super.onClose();
                }
            });
        }
    }

    @Override
    public void onError(final int code, String msg) {
        if (msg == null) {
            msg = ByteStringDecoder.decode(new byte[]{}, 252);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onError(code, msg);
        } else {
            final String message = msg;
            AdStats.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadAdRequestCallback.super.onError(code, message);
                }
            });
        }
    }

    @Override
    public void onDataUpdate(final AdRequestData data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onDataUpdate(data);
        } else {
            AdStats.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadAdRequestCallback.super.onDataUpdate(data);
                }
            });
        }
    }

    @Override
    public void onDataLoad(final AdRequestData data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onDataLoad(data);
        } else {
            AdStats.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadAdRequestCallback.super.onDataLoad(data);
                }
            });
        }
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }
}
