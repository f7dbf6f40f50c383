/*
 * Routes a Bundle request from another process to the callback registered for an ad id and returns
 * the Bundle that callback produces. registerCallback stores one RemoteCallbackList per ad id in a
 * static map shared by every caller. dispatch then looks up that list and broadcasts to it under
 * the instance lock. One method name removes the list so the request is served only once. Another
 * method name invokes the callbacks, and a third kills the list after the broadcast.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.broadcast;

import android.os.Bundle;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.text.codec.core.StringDecoder;
import com.bytedance.sdk.openadsdk.core.RemoteBundleCallback;

import java.util.Map;

import app.util.codec.helper.StringCodec;
import app.util.text.helper.MiscHelper;

/**
 * 分发 Bundle 类型数据
 *
 * @see RemoteCallbackManager#registerCallback(String, AidlInterfaces)
 */
public class RemoteBundleManager extends RemoteBinderBase {

    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully constructed object.
     */
    private static volatile RemoteBundleManager instance = null;
    /**
     * Keyed by ad id; static, so it is shared across instances and outlives them.
     */
    private static final Map<String, RemoteCallbackList<RemoteBundleCallback>> callbacks = MiscHelper.newSyncMap();

    public static RemoteBundleManager getInstance() {
        if (instance == null) {
            synchronized (RemoteBundleManager.class) {
                if (instance == null) {
                    instance = new RemoteBundleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a fresh list holding only this callback, so a second registration for the
     * same adId replaces, rather than joins, the earlier one.
     */
    @Override
    public void registerCallback(String adId, RemoteBundleCallback bundleCallback) throws RemoteException {
        RemoteCallbackList<RemoteBundleCallback> remoteCallbackList = new RemoteCallbackList<>();
        remoteCallbackList.register(bundleCallback);
        callbacks.put(adId, remoteCallbackList);
    }

    @Override
    public Bundle dispatch(String adId, String method, Bundle data) throws RemoteException {
        return dispatchForResult(adId, method, data);
    }


    /**
     * Synchronized so that two dispatches cannot overlap beginBroadcast/finishBroadcast on the
     * same list, which RemoteCallbackList forbids. Any Throwable, including a null bundle, ends in
     * returning the current result rather than propagating to the remote caller.
     */
    private synchronized Bundle dispatchForResult(String adId, String method, Bundle bundle) {
        // Default answer: an empty Bundle when no list exists or no callback matches.
        Bundle result = new Bundle();
        try {
            if (callbacks == null) {
                return result;
            }

            RemoteCallbackList<RemoteBundleCallback> callbackList;

            // 通过 Action 来分发结果
            if (StringDecoder.decode(new byte[]{},226).equals(method)) {
                // For this method name the entry is taken out of the map, so later dispatches for
                // the same adId find nothing and return an empty Bundle.
                callbackList = callbacks.remove(adId);
            } else {
                callbackList = callbacks.get(adId);
            }

            // Unknown adId, or one already removed by an earlier one-shot dispatch.
            if (callbackList == null) {
                return result;
            }

            // 开始分发
            final int count = callbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                try {
                    RemoteBundleCallback bundleCallback = callbackList.getBroadcastItem(i);
                    if (bundleCallback != null) {
                        if (StringDecoder.decode(new byte[]{55,82,36,121,29,66,41,-61,-124,-119,-46,37,46,11,7,-12,29,-15,58,48,-106},26).equals(method)) {
                            // Reassigned on each matching callback, so with several registrants
                            // the last one's Bundle wins; a callback that throws leaves the
                            // previous result in place.
                            result = bundleCallback.handle(bundle.getInt(StringCodec.decode(
                                    new byte[]{69,51,73,99,102,82,100,73,79,102,109,71,106,56,85,111,69,106,107,69,43,66,51,56,65,81,113,110,121,85,47,84,103,50,116,89,85,73,100,69,52,97,47,71,109,73,86,98,118,67,101,98,78,65,61,61,10},
                                    14
                            )));
                        }
                    }
                } catch (Throwable error) {
                }
            }

            // Must follow beginBroadcast before the list can be broadcast again.
            callbackList.finishBroadcast();

            // kill 掉一些回调
            if (StringCodec.decode(new byte[]{},205).equals(method)) {
                // kill unregisters every callback and prevents further registration on this list
                // object.
                callbackList.kill();
            }
        } catch (Throwable error) {
        }
        return result;
    }

}
