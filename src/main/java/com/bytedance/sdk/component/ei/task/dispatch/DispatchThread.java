/*
 * A HandlerThread that tells its BaseDispatcher listener once its looper is ready to take
 * messages.
 */
package com.bytedance.sdk.component.ei.task.dispatch;

import android.os.HandlerThread;

import strguard.runtime.decode.core.impl.StringDecoder;

/**
 * 上传线程
 */

public class DispatchThread extends HandlerThread {

    private BaseDispatcher looperListener;


    public DispatchThread() {
        super(StringDecoder.decode(new byte[]{}, 92));
    }

    @Override
    public void onLooperPrepared() {
        super.onLooperPrepared();
        // The listener is only called from onLooperPrepared, which runs once, so it must be set
        // before start() or the ready call is missed.
        BaseDispatcher looperListener = this.looperListener;
        if (looperListener != null) {
            looperListener.onLooperReady();
        }
    }

    public void setLooperListener(BaseDispatcher listener) {
        this.looperListener = listener;
    }

}
