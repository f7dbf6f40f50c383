// Stand-in for the ad SDK's pooled handler thread (not served): a SafeHandler on its own HandlerThread, which destroy ends.
package com.bytedance.sdk.component.handler;

import android.os.HandlerThread;

import com.bytedance.sdk.component.utils.SafeHandler;

public class LooperThread extends SafeHandler {
    private final HandlerThread thread;

    public LooperThread(HandlerThread thread, SafeHandlerCallback callback) {
        super(thread.getLooper(), callback);
        this.thread = thread;
    }

    public void destroy() {
        removeCallbacksAndMessages(null);
        thread.quit();
    }
}
