/*
 * Provides one process-wide Handler, bound either to a Looper from the configuration or to a
 * HandlerThread it starts itself, and restarts that thread if it has died. getInstance builds the
 * singleton from the first ContextSource passed; later arguments are ignored.
 */
package com.bytedance.sdk.component.ei.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.bytedance.sdk.component.stats.api.ContextSource;

import encrypted.strings.runtime.codec.primary.StringDecoder;

public class HandlerManager {
    private static volatile HandlerManager instance;
    private volatile HandlerThread handlerThread = null;
    private volatile Handler handler = null;
    private Looper looper = null;
    private static int timeoutMs = 3000;

    /**
     * Without a configured Looper a worker thread is started at once; the second HandlerThread
     * argument is its thread priority.
     */
    private HandlerManager(ContextSource contextSource) {
        if (contextSource == null || contextSource.getConfig() == null || contextSource.getConfig().getLooper() == null) {
            handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 192), 10);
            handlerThread.start();
        } else {
            looper = contextSource.getConfig().getLooper();
        }
    }

    /**
     * Double-checked locking on the class object, the same lock getHandler uses; the volatile
     * field makes the finished instance visible to other threads.
     */
    public static HandlerManager getInstance(ContextSource contextSource) {
        if (instance == null) {
            synchronized (HandlerManager.class) {
                if (instance == null) {
                    instance = new HandlerManager(contextSource);
                }
            }
        }
        return instance;
    }

    public int getTimeout() {
        int i = 3000;
        // A non-positive value is reset to 3000 ms, so callers always get a positive timeout.
        if (timeoutMs <= 0) {
            timeoutMs = i;
        }
        return timeoutMs;
    }

    public Handler getHandler() {
        // A configured Looper takes precedence; the Handler on it is created once and then reused.
        if (looper != null) {
            if (handler == null) {
                synchronized (HandlerManager.class) {
                    if (handler == null) {
                        handler = new Handler(looper);
                    }
                }
            }
        } else {
            if (handlerThread != null && handlerThread.isAlive()) {
                if (handler == null) {
                    synchronized (HandlerManager.class) {
                        if (handler == null) {
                            handler = new Handler(handlerThread.getLooper());
                        }
                    }
                }
            } else {
                // When the worker thread is missing or has quit, a new thread (with a different
                // priority value) and a new Handler replace them, so no Handler on a dead Looper
                // is returned.
                synchronized (HandlerManager.class) {
                    // Recreate the worker thread when it is missing or no longer alive
                    if (handlerThread == null || !handlerThread.isAlive()) {
                        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 93), -1);
                        handlerThread.start();
                        handler = new Handler(handlerThread.getLooper());
                    }
                }
            }
        }
        return handler;
    }
}
