// Stand-in for the ad SDK's handler that holds its callback weakly (not served): messages go to the callback while it lives.
package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SafeHandler extends Handler {
    public interface SafeHandlerCallback {
        void handleMessage(Message msg);
    }

    private WeakReference<SafeHandlerCallback> callback;

    public SafeHandler(Looper looper, SafeHandlerCallback callback) {
        super(looper);
        setCallback(callback);
    }

    public void setCallback(SafeHandlerCallback callback) {
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        SafeHandlerCallback target = callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
