/*
 * Keeps, for each string key, a list of remote RemoteEventCallback objects in a static map, held
 * by a lazily created singleton, and forwards binder calls to them. registerCallback adds a
 * callback to its key's list. unregisterCallback, and one particular event in dispatchEvent,
 * remove the key's whole list, then release and kill it. dispatch sends every other event to each
 * callback under the key. The lists are RemoteCallbackList instances, so each pass over a list is
 * bracketed by beginBroadcast and finishBroadcast.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.broadcast;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.RemoteEventCallback;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.proxy.RemoteCallbackProxy;

import java.util.Map;

import app.util.codec.helper.strings.EncodedStringDecoder;
import app.util.text.helper.MiscHelper;

public class CallbackRegistry extends RemoteBinderBase {


    /**
     * The map is static, so it is shared by any instance, and one list per key holds all callbacks
     * registered under that key.
     */
    private static Map<String, RemoteCallbackList<RemoteEventCallback>> callbacks = MiscHelper.newSyncMap();
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile CallbackRegistry instance = null;

    public static CallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (CallbackRegistry.class) {
                if (instance == null) {
                    instance = new CallbackRegistry();
                }
            }
        }
        return instance;
    }


    @Override
    public void registerCallback(String uniquekey, RemoteEventCallback callback) throws RemoteException {
        // The existing list is reused. Registering c1 and then c2 under key "a" leaves one list
        // holding both, and a later dispatch for "a" reaches n = 2 items.
        RemoteCallbackList<RemoteEventCallback> callbackList = callbacks.get(uniquekey);
        if (callbackList == null) {
            callbackList = new RemoteCallbackList<>();
        }

        callbackList.register(callback);

        // Stores a newly created list in the map; for an existing list this puts the same object
        // back.
        callbacks.put(uniquekey, callbackList);
        LogUtils.log(EncodedStringDecoder.decode(new byte[0], 83), EncodedStringDecoder.decode(new byte[0], 227) + uniquekey);
        // Logs the number of keys, not the number of callbacks.
        LogUtils.log(EncodedStringDecoder.decode(new byte[0], 116), new StringBuilder(StringDecoder.decode(new byte[0], 142)).append(callbacks.size()).toString());
    }

    @Override
    public void unregisterCallback(String uniquekey, RemoteEventCallback callback) throws RemoteException {
        if (callbacks == null) {
            LogUtils.log(EncodedStringDecoder.decode(new byte[0], 109), EncodedStringDecoder.decode(new byte[0], 13) + uniquekey);
            return;
        }
        // The whole list for the key is removed, so every callback registered under that key is
        // released, not only the one passed in.
        RemoteCallbackList<RemoteEventCallback> callbackList = callbacks.remove(uniquekey);
        if (callbackList == null) {
            LogUtils.log(StringDecoder.decode(new byte[0], 199), EncodedStringDecoder.decode(new byte[0], 193) + uniquekey);
            return;
        }
        // The list is already out of the map here, so later dispatches for this key find nothing.
        killCallbacks(callbackList);
        LogUtils.log(EncodedStringDecoder.decode(new byte[0], 248), EncodedStringDecoder.decode(new byte[0], 232) + uniquekey);
        LogUtils.log(StringDecoder.decode(new byte[0], 145), new StringBuilder(StringDecoder.decode(new byte[0], 15)).append(callbacks.size()).toString());
    }

    @Override
    public void dispatch(String uniquekey, String event, long diff, long ttpNetCode, String ttpNetMsg, String type) throws RemoteException {
        dispatchEvent(uniquekey, event, diff, ttpNetCode, ttpNetMsg, type);
    }

    // Releases every registered callback, then kills the list.
    private void killCallbacks(RemoteCallbackList<RemoteEventCallback> rcl) {
        if (rcl != null) {
            try {
                int n = rcl.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        RemoteEventCallback b = rcl.getBroadcastItem(i);
                        // An item that is not a RemoteCallbackProxy fails the cast with
                        // ClassCastException, which the inner catch logs before moving to the next
                        // item.
                        if (b != null) {
                            ((RemoteCallbackProxy) b).release();
                        }
                    } catch (Throwable e) {
                        LogUtils.logError(StringDecoder.decode(new byte[0], 70), StringDecoder.decode(new byte[0], 135), e);
                    }
                }
                // finishBroadcast must come before kill, and the per-item catch lets the loop
                // reach it; after kill the list accepts no further registrations.
                rcl.finishBroadcast();
                rcl.kill();
            } catch (Throwable e) {
                LogUtils.logError(StringDecoder.decode(new byte[0], 125), StringDecoder.decode(new byte[0], 219), e);
            }
        }
    }

    /**
     * synchronized on the singleton serializes dispatch calls, so two dispatches never broadcast
     * on the same list at once, which RemoteCallbackList does not allow.
     */
    private synchronized void dispatchEvent(String uniquekey, String event, long diff, long ttpNetCode, String ttpNetMsg, String type) {
        try {
            if (callbacks == null) {
                return;
            }
            // This event drops all callbacks registered for the key.
            if (EncodedStringDecoder.decode(new byte[0], 251).equals(event)) {
                RemoteCallbackList<RemoteEventCallback> rcl = callbacks.remove(uniquekey);
                // killCallbacks ignores null, so this event for an unknown key only logs.
                killCallbacks(rcl);
                LogUtils.log(EncodedStringDecoder.decode(new byte[0], 218), EncodedStringDecoder.decode(new byte[0], 201) + uniquekey);
                LogUtils.log(EncodedStringDecoder.decode(new byte[0], 59), new StringBuilder(EncodedStringDecoder.decode(new byte[0], 88)).append(callbacks.size()).toString());
                return;
            }

            RemoteCallbackList<RemoteEventCallback> callbackList = callbacks.get(uniquekey);
            if (callbackList != null) {
                // beginBroadcast returns a snapshot count of live callbacks, and items are read by
                // index until finishBroadcast.
                int n = callbackList.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        RemoteEventCallback callback = callbackList.getBroadcastItem(i);
                        if (callback != null) {
                            // The event name selects which callback method runs; a name that
                            // matches none of the branches calls nothing.
                            if (StringDecoder.decode(new byte[0], 54).equals(event)) {
                                callback.onSignal();
                            } else if (StringDecoder.decode(new byte[0], 87).equals(event)) {
                                callback.onProgress(diff, ttpNetCode, ttpNetMsg, type);
                            } else if (EncodedStringDecoder.decode(new byte[]{72, 51, 69, 51, 86, 83, 112, 54, 66, 77, 67, 66, 105, 101, 115, 84, 76, 104, 99, 81, 52, 119, 61, 61, 10}, 206).equals(event)) {
                                callback.onSuspend(diff, ttpNetCode, ttpNetMsg, type);
                            } else if (StringDecoder.decode(new byte[]{-87, -57, -127, -29, -100, -52, -78, 118, 55, 63, 75, -77, -110, -76, -77, 64}, 27).equals(event)) {
                                callback.onError(diff, ttpNetCode, ttpNetMsg, type);
                            } else if (EncodedStringDecoder.decode(new byte[]{89, 81, 57, 74, 75, 49, 81, 69, 101, 114, 55, 47, 57, 52, 78, 122, 86, 88, 90, 110, 109, 72, 50, 66, 10}, 151).equals(event)) {
                                // onComplete receives no ttpNetCode, and onFinalize below receives
                                // only the message and the type.
                                callback.onComplete(diff, ttpNetMsg, type);
                            } else if (StringDecoder.decode(new byte[]{}, 150).equals(event)) {
                                callback.onFinalize(ttpNetMsg, type);
                            }
                        }
                    } catch (Throwable e) {
                        // Catching per callback means a failing or dead remote skips only itself,
                        // so the rest still receive the event and finishBroadcast still runs.
                        LogUtils.logError(EncodedStringDecoder.decode(new byte[]{84, 84, 104, 87, 76, 48, 52, 103, 81, 73, 84, 72, 122, 111, 57, 108, 10}, 184), new StringBuilder(StringDecoder.decode(new byte[0], 241)).append(event).append(EncodedStringDecoder.decode(new byte[0], 0)).toString(), e);
                    }
                }
                callbackList.finishBroadcast();
            }
        } catch (Throwable e) {
            // Failures outside the loop, such as in beginBroadcast, are logged with the event name
            // and swallowed, so dispatch never throws to the binder caller.
            LogUtils.logError(StringDecoder.decode(new byte[0], 152), new StringBuilder(EncodedStringDecoder.decode(new byte[0], 112)).append(event).append(StringDecoder.decode(new byte[0], 1)).toString(), e);
        }
    }
}
