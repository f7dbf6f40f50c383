/*
 * Runs one web-view render as a step in a Chain of load controllers and races it against a
 * scheduled timeout. start schedules a TimeoutTask and starts BaseWebViewController.render, and
 * whichever of success, render failure or timeout comes first decides the outcome. Success cancels
 * the timer and notifies the chain's listener. Failures and timeouts go through onFailure, which
 * reports to the controller's render monitor and then either passes control to the next chain step
 * or calls onLoadFail. The chain's finished flag and this instance's finished flag are checked so
 * that outcomes after the first are ignored.
 */
package com.bytedance.sdk.component.adexpress.timeout;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.component.adexpress.image.ExecutorHelper;
import com.bytedance.sdk.component.adexpress.webviewpool.BaseWebViewController;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import strings.protect.runtime.codec.text.StringDecoder;

public class TimeoutCallback implements LoadController {

    /**
     * Set when onFailure finishes on this instance, so later failures or timeouts are ignored here
     * even when the chain was handed on rather than finished.
     */
    private AtomicBoolean finished;
    private Context context;
    private AdController controller;
    private AdClickListener config;
    private ScheduledFuture<?> timeoutFuture;
    private BaseWebViewController renderer;

    public TimeoutCallback(Context context, AdController controller, BaseWebViewController renderer, AdClickListener config) {
        this.context = context;
        this.controller = controller;
        this.config = config;
        this.finished = new AtomicBoolean(false);
        this.renderer = renderer;
        // The click listener is attached to the renderer at construction, before any render
        // starts.
        renderer.setCallback(config);
    }

    public BaseWebViewController getRendererView() {
        return renderer;
    }

    @Override
    public boolean start(final Chain callback) {
        // A negative timeout fails at once with code 107 and nothing is rendered; a timeout of
        // zero schedules the TimeoutTask with no delay.
        int timeout = controller.getRenderTimeout();
        if (timeout < 0) {
            onFailure(callback, 107, StringDecoder.decode(new byte[]{}, 54) + timeout);
        } else {
            // The timer is scheduled before render starts, so a render that completes
            // synchronously still finds a timeoutFuture to cancel.
            timeoutFuture = ExecutorHelper.schedule(new TimeoutTask(1, callback), timeout, TimeUnit.MILLISECONDS);
            renderer.render(new RenderResultCallback() {
                @Override
                public void onRenderSuccess(View materialMeta, AdSize dynamicHeight) {
                    // The timer is cancelled even when the chain has already finished, so a late
                    // success leaves no pending timeout.
                    cancelTimeout();
                    if (callback.isFinished()) {
                        return;
                    }
                    LoadListener callbackRef = callback.getListener();
                    if (callbackRef == null) {
                        return;
                    }
                    callbackRef.onLoadSuccess(renderer, dynamicHeight);
                    // The chain is marked finished only after the listener has been told, and a
                    // null listener leaves the chain unfinished.
                    callback.setFinished(true);
                }

                @Override
                public void onRenderFail(int code, String msg) {
                    onFailure(callback, code, msg);
                }
            });
        }
        return true;
    }

    @Override
    public void release() {
        renderer.release();
        // Releases the renderer first and then cancels any pending timeout.
        cancelTimeout();
    }

    private void cancelTimeout() {
        try {
            if (timeoutFuture != null && !timeoutFuture.isCancelled()) {
                // cancel(false) does not interrupt a TimeoutTask that is already running; clearing
                // the field turns later calls into no-ops.
                timeoutFuture.cancel(false);
                timeoutFuture = null;
            }
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
    }

    // Hands over to the next controller in the chain if there is one, otherwise reports the failure once.
    private void onFailure(Chain callback, int code, String msg) {
        if (callback.isFinished()) {
            return;
        }
        if (finished.get()) {
            return;
        }
        cancelTimeout();
        controller.getRenderMonitor().onFailure(code, msg);
        // When another step follows, the chain is neither finished nor told about the failure
        // here; the next controller takes over.
        if (callback.hasNext(this)) {
            callback.proceed(this);
        } else {
            if (callback.isFinished()) {
                return;
            }
            LoadListener callbackRef = callback.getListener();
            if (callbackRef == null) {
                return;
            }
            // The chain is marked finished before onLoadFail is called, so a success callback that
            // arrives during that call returns early.
            callback.setFinished(true);
            callbackRef.onLoadFail(code);
        }
        finished.getAndSet(true);
    }

    public class TimeoutTask implements Runnable {
        public Chain callback;
        private int type;

        public TimeoutTask(int type, Chain callback) {
            this.type = type;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Only type 1 is acted on: the renderer is paused before the failure is reported with
            // code 107 and no message.
            if (type == 1) {
                renderer.setPaused(true);
                onFailure(callback, 107, null);
            }
        }
    }
}
