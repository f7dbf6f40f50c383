/*
 * Receives video and event callbacks over AIDL and replays each one on the main thread into an
 * EventLogger. Each callback posts a Runnable to a main-looper Handler, and that Runnable reads
 * the listener field only when it runs. If release() clears the listener before a queued task
 * executes, the task does nothing. release() also drops the handler, and getHandler builds a fresh
 * one on the next callback, so calls after release still post but report nothing.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AidlInterfaces;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.event.EventLogger;
import com.guard.text.codec.TextDecoder;

import shield.runtime.strings.codec.impl.StringDecoder;

public class AidlCallbackStub extends AidlInterfaces.Stub {

    /**
     * Becomes null after release(), from then on every posted task skips its report.
     */
    private EventLogger listener;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Recreates the main-thread handler lazily after clearListener has nulled it, so a callback
     * arriving after release cannot throw a NullPointerException here.
     */
    private Handler getHandler() {
        Handler handler = mainHandler;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            mainHandler = handler;
        }
        return handler;
    }

    /**
     * Nothing is removed from the handler's queue, so tasks already posted still run and find the
     * null listener.
     */
    private void clearListener() {
        listener = null;
        mainHandler = null;
    }

    public AidlCallbackStub(EventLogger listener) {
        this.listener = listener;
    }

    /**
     * Binder calls arrive on a binder thread, and posting moves the logger call onto the main
     * thread.
     */
    @Override
    public void onVideoStart() throws RemoteException {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Copying the field to a local makes the null check and the call use the same
                // reference even if release() runs on another thread meanwhile.
                EventLogger current = listener;
                if (current != null) {
                    current.reportEvent121104();
                }
            }
        });
    }


    /**
     * Same post-and-check pattern as onVideoStart; only the logger method differs.
     */
    @Override
    public void onVideoPause() throws RemoteException {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventLogger current = listener;
                if (current != null) {
                    current.reportEvent121102();
                }
            }
        });
    }

    @Override
    public void onVideoContinue() throws RemoteException {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventLogger current = listener;
                if (current != null) {
                    current.reportEvent121103();
                }
            }
        });
    }

    @Override
    public void onVideoComplete() throws RemoteException {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventLogger current = listener;
                if (current != null) {
                    current.reportEvent121101();
                }
            }
        });
    }

    @Override
    public void onVideoError() throws RemoteException {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventLogger current = listener;
                if (current != null) {
                    current.reportEvent121108();
                }
            }
        });
    }

    @Override
    public void onVideoCancel() throws RemoteException {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventLogger current = listener;
                if (current != null) {
                    current.reportEvent121105();
                }
            }
        });
    }

    /**
     * Only clears references; no report is made and queued tasks are not cancelled.
     */
    @Override
    public void release() throws RemoteException {
        clearListener();
    }

    /**
     * The parameters are captured by the Runnable and read later on the main thread, after this
     * method has returned.
     */
    @Override
    public void sendEvent(boolean isLink, int slideType, String phaseString, int status, String phaseString2) throws RemoteException {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventLogger current = listener;
                if (current != null) {
                    current.reportEvent121106(isLink, slideType, phaseString, status, phaseString2);
                }
            }
        });
    }

    @Override
    public void sendEventBundle(boolean valid, final int status, final Bundle bundle) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventLogger current = listener;
                // The version gate skips the report entirely on older SDKs, for example
                // versionCode 4300 posts a task that does nothing.
                if (current != null && SdkVersion.versionCode >= 4400) {
                    try {
                        current.reportEvent121107(valid, status, bundle);
                    } catch (AbstractMethodError e) {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, 163), TextDecoder.decode(new byte[]{}, 128));
                    }
                }
            }
        });
    }
}
