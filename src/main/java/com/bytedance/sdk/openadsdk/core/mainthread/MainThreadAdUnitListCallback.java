/*
 * Runs AdUnitListCallback error and list callbacks on the main thread. Off the main looper, each
 * call is wrapped in a Runnable and posted to the handler from AdStats.getMainHandler(), so a
 * background caller returns before the superclass handles the result. A null error message is
 * replaced with decoded fallback text first.
 */
package com.bytedance.sdk.openadsdk.core.mainthread;

import android.os.Looper;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.bridge.listener.load.base.AdUnitListCallback;
import com.bytedance.sdk.openadsdk.core.AdStats;
import com.bytedance.sdk.openadsdk.api.model.result.AdUnitInfo;

import java.util.List;
import java.util.function.Function;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

/**
 * Runs the callbacks on the main thread, posting them there when called from another thread.
 */
public class MainThreadAdUnitListCallback extends AdUnitListCallback implements MainThreadListener {

    private long createdAt = System.currentTimeMillis();

    /**
     * @param statsCallback 回调
     */
    public MainThreadAdUnitListCallback(Function<SparseArray<Object>, Object> statsCallback) {
        super(statsCallback);
    }

    @Override
    public void onError(final int code, String msg) {
        if (msg == null) {
            // The fallback is chosen before the thread check, so both branches send the same text
            // to the superclass.
            msg = StringDecoder.decode(new byte[]{}, 183);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onError(code, msg);
        } else {
            final String message = msg;
            AdStats.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the parent implementation, bypassing this
                    // override, so the task does not post itself again.
                    MainThreadAdUnitListCallback.super.onError(code, message);
                }
            });
        }
    }

    @Override
    public void onListLoaded(final List<AdUnitInfo> list) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onListLoaded(list);
        } else {
            AdStats.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadAdUnitListCallback.super.onListLoaded(list);
                }
            });
        }
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }
}
