/*
 * Hands out handler-backed looper threads, reusing pooled ones when it can, and owns two lazily
 * built shared handlers reached through a single instance. obtainThread takes a LooperThread from
 * a pool created with size 2 or starts a new HandlerThread. release puts it back in the pool or
 * destroys it. quitWhenIdle stops a looper only once its queue is idle, checking again every
 * second.
 */
package com.bytedance.sdk.component.handler;

import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.sdk.component.utils.SafeHandler;

import strings.codec.cipher.runtime.support.ByteStringDecoder;

public class HandlerManager {
    private Handler primaryHandler;
    private Handler secondaryHandler;
    /**
     * Filled by release and drained by obtainThread; a null from obtain means a new thread must be
     * started.
     */
    private final SimplePool<LooperThread> pool = SimplePool.create(2);

    public Handler getPrimaryHandler() {
        // 双重校验锁，,保证线程安全
        if (null == primaryHandler) {
            synchronized (HandlerManager.class) {
                if (primaryHandler == null) {
                    // The second null check inside the class lock stops two callers that both
                    // passed the first check from each creating a handler thread.
                    primaryHandler = obtainThread(ByteStringDecoder.decode(new byte[]{}, 75));
                }
            }
        }
        return primaryHandler;
    }

    public Handler getSecondaryHandler() {
        // 双重校验锁，,保证线程安全
        if (null == secondaryHandler) {
            synchronized (HandlerManager.class) {
                if (secondaryHandler == null) {
                    secondaryHandler = obtainThread(ByteStringDecoder.decode(new byte[]{}, 67));
                }
            }
        }
        return secondaryHandler;
    }

    private HandlerManager() {

    }

    public static HandlerManager getInstance() {
        // Holder creates the single instance when that nested class is first initialized, so this
        // call needs no lock.
        return Holder.getInstance();
    }

    public static class Holder {
        private static final HandlerManager instance = new HandlerManager();

        public static HandlerManager getInstance() {
            return instance;
        }
    }

    // 转发到 quitWhenIdle
    public static void callQuitWhenIdle(HandlerManager manager, Handler handler, Handler looperHandler) {
        manager.quitWhenIdle(handler, looperHandler);
    }

    /**
     * If the handler's queue is idle, its pending work is dropped and its looper is quit.
     * Otherwise this method reposts itself on looperHandler after 1000 ms, so it keeps checking
     * once a second until the queue drains.
     */
    private void quitWhenIdle(final Handler handler, final Handler looperHandler) {
        if (handler.getLooper().getQueue().isIdle()) {
            // A null token matches every callback and message, so everything still queued on this
            // handler is removed before the looper stops.
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
            return;
        }

        looperHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                quitWhenIdle(handler, looperHandler);
            }
        }, 1000);
    }

    private LooperThread newLooperThread(SafeHandler.SafeHandlerCallback callback, String tag) {
        HandlerThread thread = new HandlerThread(tag);
        // The thread is started before it is wrapped, so its looper exists when LooperThread is
        // built on it.
        thread.start();
        return new LooperThread(thread, callback);
    }

    public SafeHandler obtainThread(SafeHandler.SafeHandlerCallback callback, final String tag) {
        LooperThread looperThread = pool.obtain();
        if (looperThread != null) {
            looperThread.setCallback(callback);
            // A pooled thread keeps its old name, so the rename is posted to run on that thread
            // itself; a new thread gets the tag when it is created.
            looperThread.post(new Runnable() {
                @Override
                public void run() {
                    Thread.currentThread().setName(tag);
                }
            });
        } else {
            looperThread = newLooperThread(callback, tag);
        }

        return looperThread;
    }

    public SafeHandler obtainThread(final String tag) {
        return obtainThread(null, tag);
    }

    public boolean release(SafeHandler thread) {
        // Returns true for any LooperThread, whether pooled or destroyed; any other SafeHandler is
        // left alone and false is returned.
        if (thread instanceof LooperThread) {
            final LooperThread looperThread = (LooperThread) thread;
            // 无法放回池中时销毁
            if (!pool.recycle(looperThread)) {
                looperThread.destroy();
            }
            return true;
        }

        return false;
    }
}
