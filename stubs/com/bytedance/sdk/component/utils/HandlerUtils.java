// Stand-in for the missing part of the ad SDK: HandlerUtils, the SDK's handlers: the main thread's, and the SDK's two
// background threads that HandlerManager keeps.
package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.component.handler.HandlerManager;

public class HandlerUtils {
    private static volatile Handler mainHandler;

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (HandlerUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static Handler getDefaultHandler() {
        return getMainHandler();
    }

    public static Handler getHandler() {
        return getMainHandler();
    }

    public static Handler getAsyncHandler() {
        return HandlerManager.getInstance().getPrimaryHandler();
    }

    public static Handler getWorkerHandler() {
        return HandlerManager.getInstance().getPrimaryHandler();
    }

    public static Handler getEventHandler() {
        return HandlerManager.getInstance().getSecondaryHandler();
    }

    public static Handler getSerialHandler() {
        return HandlerManager.getInstance().getSecondaryHandler();
    }
}
