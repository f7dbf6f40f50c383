/*
 * Ensures the AdResponseCallback superclass receives close, error, data-update and data-load
 * events on the main thread. When an event arrives off the main looper, its arguments are captured
 * in a Runnable posted to the handler from AdStats.getMainHandler(). The call then returns before
 * the superclass sees the event. A null error message is swapped for a decoded fallback first, and
 * getCreatedAt returns the time the wrapper was built.
 */
package com.bytedance.sdk.openadsdk.core.mainthread;

import android.os.Looper;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.bridge.listener.load.base.AdResponseCallback;
import com.bytedance.sdk.openadsdk.core.AdStats;
import com.bytedance.sdk.openadsdk.api.model.result.AdResponseData;

import java.util.function.Function;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

/**
 * Runs the callbacks on the main thread, posting them there when called from another thread.
 */
public class MainThreadAdResponseCallback extends AdResponseCallback implements MainThreadListener {

    /**
     * Wall-clock milliseconds at construction.
     */
    private long createdAt = System.currentTimeMillis();

    public MainThreadAdResponseCallback(Function<SparseArray<Object>, Object> statsCallback) {
        super(statsCallback);
    }

    @Override
    public void onClose() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onClose();
        } else {
            AdStats.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadAdResponseCallback.super.onClose();
                }
            });
        }
    }

    @Override
    public void onError(final int code, String msg) {
        if (msg == null) {
            // Substituting before the thread check means the direct path and the posted path hand
            // the superclass the same message.
            msg = StringDecoder.decode(new byte[]{}, 142);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onError(code, msg);
        } else {
            final String message = msg;
            AdStats.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadAdResponseCallback.super.onError(code, message);
                }
            });
        }
    }

    @Override
    public void onDataUpdate(final AdResponseData data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onDataUpdate(data);
        } else {
            // The data object is captured by reference, not copied, so changes the caller makes to
            // it before the task runs are visible to the superclass.
            AdStats.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadAdResponseCallback.super.onDataUpdate(data);
                }
            });
        }
    }

    @Override
    public void onDataLoad(final AdResponseData data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onDataLoad(data);
        } else {
            AdStats.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadAdResponseCallback.super.onDataLoad(data);
                }
            });
        }
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }
}
