// Stand-in for the ad SDK's shared background thread (not served): one HandlerThread, started on first use.
package com.bytedance.sdk.component.utils;

import android.os.HandlerThread;

public class HandlerThreadHolder {
    private static HandlerThread thread;

    public static synchronized HandlerThread getHandlerThread() {
        if (thread == null || !thread.isAlive()) {
            thread = new HandlerThread("sdk_handler_thread");
            thread.start();
        }
        return thread;
    }
}
