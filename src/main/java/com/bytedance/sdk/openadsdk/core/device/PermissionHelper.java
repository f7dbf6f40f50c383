/*
 * Sends runtime-permission requests through TTDelegateActivity and delivers each result to the
 * callback registered under the same request id. In single-process mode callbacks wait in a static
 * map and are taken out when the result arrives, so each one fires at most once. In multi-process
 * mode both registration and results go through an IPermissionManager binder taken from
 * BinderPool, on ThreadHelper threads. A result for an id with no registered callback is dropped.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.IPermissionManager;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.BinderPool;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.listener.PermissionListenerImpl;

import java.util.Map;

import app.util.text.helper.MiscHelper;

public class PermissionHelper {

    /**
     * Map created by MiscHelper.newSyncMap and keyed by request id; used only in single-process
     * mode.
     */
    private static final Map<String, PermissionCallback> pendingCallbacks = MiscHelper.newSyncMap();

    /**
     * Binder proxy cached on first successful lookup; the lazy lookup has no lock.
     */
    private static IPermissionManager adManager;

    public interface PermissionCallback {
        void onGranted();
        void onDenied(String denyList);
    }

    /**
     * Empty ids and null or empty permission arrays are ignored; the callback is registered before
     * the activity is asked, so an early result can find it.
     */
    public static void requestPermissions(String requestId, String[] permissions, PermissionCallback callback) {
        if (TextUtils.isEmpty(requestId) || permissions == null || permissions.length <= 0) {
            return;
        }
        registerCallback(requestId, callback);

        TTDelegateActivity.requestPermissions(requestId, permissions);
    }

    private static void registerCallback(String reqId, PermissionCallback callback) {
        // A null callback is not registered, but requestPermissions still starts the request.
        if (TextUtils.isEmpty(reqId) || callback == null) return;

        if (!ProcessUtils.isMultiProcess()) {
            // Registering the same id again replaces the earlier callback.
            pendingCallbacks.put(reqId, callback);
        } else {
            // In multi-process mode the callback is handed over through the binder
            ThreadHelper.submit(new NamedRunnable(OO.oo0oOoOO(new byte[]{}, 107), 5) {
                @Override
                public void run() {
                    try {
                        LogUtils.log(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 10),
                                OO.oo0oOoOO(new byte[]{}, 116));
                        // Wraps the callback in PermissionListenerImpl for the binder; if this
                        // throws, the error is logged and no callback is registered for the id.
                        PermissionHelper.getAdManager().registerPermissionListener(reqId,
                                new PermissionListenerImpl(callback));
                    } catch (Throwable t) {
                        LogUtils.logException(t);
                        LogUtils.log(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(
                                new byte[]{}, 108), t.toString());
                    }
                }
            });
        }
    }

    public static void notifyGranted(String reqId) {
        if (TextUtils.isEmpty(reqId)) return;

        if (!ProcessUtils.isMultiProcess()) {
            // The callback is removed before it is called and runs on the caller's thread.
            PermissionCallback cb = removeCallback(reqId);
            if (cb == null) return;
            cb.onGranted();
        } else {
            ThreadHelper.getExecutor().execute(new NamedRunnable(OO.oo0oOoOO(new byte[]{}, 122), 5) {
                @Override
                public void run() {
                    try {
                        // A null deny list marks a granted result on the binder path; failures are
                        // ignored.
                        PermissionHelper.getAdManager().onPermissionResult(reqId, null);
                    } catch (Throwable ignored) {
                    }
                }
            });
        }
    }

    public static void notifyDenied(String reqId, String denyList) {
        if (TextUtils.isEmpty(reqId)) return;

        if (!ProcessUtils.isMultiProcess()) {
            PermissionCallback cb = removeCallback(reqId);
            if (cb == null) return;
            // The deny list is passed on unchanged.
            cb.onDenied(denyList);
        } else {
            ThreadHelper.getExecutor().execute(new NamedRunnable(OO.oo0oOoOO(new byte[]{}, 42), 5) {
                @Override
                public void run() {
                    try {
                        PermissionHelper.getAdManager().onPermissionResult(reqId, denyList);
                    } catch (Throwable ignored) {
                    }
                }
            });
        }
    }

    private static PermissionCallback removeCallback(String reqId) {
        if (TextUtils.isEmpty(reqId)) return null;
        return pendingCallbacks.remove(reqId);
    }

    /**
     * If asInterface yields null, the field stays null and the next call tries the lookup again.
     */
    private static IPermissionManager lazyAdManager() {
        if (adManager == null) {
            adManager = IPermissionManager.Stub.asInterface(
                    BinderPool.getInstance(AppContextHolder.getContext()).queryBinder(4));
        }
        return adManager;
    }

    public static IPermissionManager getAdManager() {
        return lazyAdManager();
    }
}
