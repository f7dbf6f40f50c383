// Stand-in for the ad SDK's template engine (ugeno, not served): a handler that hands its messages to a callback. Its callers implement the callback under two
// names (onHandleMessage and handleMessage); each message goes to both.
package com.bytedance.adsdk.ugeno.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CallbackHandler extends Handler {
    private final Callback callback;

    public CallbackHandler(Looper looper, Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.onHandleMessage(msg);
            callback.handleMessage(msg);
        }
    }

    public interface Callback {
        default void onHandleMessage(Message msg) {
        }

        default void handleMessage(Message msg) {
        }
    }
}
