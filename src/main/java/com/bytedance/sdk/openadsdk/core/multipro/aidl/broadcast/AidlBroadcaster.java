/*
 * Keeps one cross-process listener list per thread key and turns broadcast strings into calls on
 * those listeners. register stores a new RemoteCallbackList holding only the given listener under
 * the key. broadcast passes straight to dispatchToCallbacks, which looks up the key's list and
 * maps the string to one listener method. For some strings it also removes the key from the map or
 * kills the list afterwards. The static map is shared through the singleton, and both register and
 * dispatch lock the instance, so a registration cannot interleave with a dispatch.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.broadcast;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.MultiProcessListener;
import com.guard.text.codec.TextDecoder;

import java.util.Map;

import shield.runtime.strings.codec.impl.StringDecoder;
import app.util.text.helper.MiscHelper;

public class AidlBroadcaster extends RemoteBinderBase {

    /**
     * Volatile is what makes the double-checked locking in getInstance work: without it another
     * thread could see a non-null reference to a partly built object.
     */
    private static volatile AidlBroadcaster instance;

    /**
     * Static, so the lookup table is shared by any instance; keys are the thread numbers passed to
     * register and broadcast.
     */
    private static Map<String, RemoteCallbackList<MultiProcessListener>> callbacks = MiscHelper.newSyncMap();

    public static AidlBroadcaster getInstance() {
        if (instance == null) {
            synchronized (AidlBroadcaster.class) {
                // The second null check runs under the class lock, so two threads racing past the
                // first check still create only one instance.
                if (instance == null) {
                    instance = new AidlBroadcaster();
                }
            }
        }
        return instance;
    }

    //注册回调
    @Override
    public synchronized void register(String threadNo, MultiProcessListener listener) throws RemoteException {
        // A new list is built on every call, so registering the same key twice replaces the
        // earlier list in the map and the earlier listener no longer receives broadcasts; the old
        // list is not killed here.
        RemoteCallbackList<MultiProcessListener> callbackList = new RemoteCallbackList<>();
        callbackList.register(listener);
        callbacks.put(threadNo, callbackList);
    }

    //发送广播
    @Override
    public void broadcast(String threadNo, String broadcastParam) throws RemoteException {
        dispatchToCallbacks(threadNo, broadcastParam);
    }

    private synchronized void dispatchToCallbacks(String threadNo, String broadcastParam) {
        try {
            if (callbacks == null) {
                return;
            }
            // When the parameter equals this particular decoded constant, the entry is taken out
            // of the map, so this is the last broadcast that key's listeners get; every other
            // value leaves the entry in place.
            RemoteCallbackList<MultiProcessListener> list = StringDecoder.decode(new byte[]{}, 152).equals(broadcastParam) ? callbacks.remove(threadNo) : callbacks.get(threadNo);
            if (list != null) {
                // RemoteCallbackList个数
                int N = list.beginBroadcast();
                // N counts only callbacks whose processes are still alive, and every
                // beginBroadcast must be matched by the finishBroadcast after the loop.
                for (int i = 0; i < N; i++) {
                    // Catching per item means one listener that throws, for example because its
                    // process died, does not stop delivery to the rest.
                    try {
                        MultiProcessListener broadcastItem = list.getBroadcastItem(i);
                        if (broadcastItem != null) {
                            // A parameter that matches none of these constants still walks the
                            // loop but calls no listener method.
                            if (StringDecoder.decode(new byte[]{}, 212).equals(broadcastParam)) {
                                broadcastItem.onShow();
                            } else if (StringDecoder.decode(new byte[]{}, 44).equals(broadcastParam)) {
                                broadcastItem.onClick();
                            } else if (StringDecoder.decode(new byte[]{}, 197).equals(broadcastParam)) {
                                broadcastItem.onClose();
                            } else if (StringDecoder.decode(new byte[]{}, 18).equals(broadcastParam)) {
                                broadcastItem.onComplete();
                            } else if (StringDecoder.decode(new byte[]{118, 57, 71, 83, 43, 54, 88, 121, 104, 69, 111, 70, 75, 51, 105, 84, 109, 76, 54, 49, 81, 97, 111, 61, 10}, 138).equals(broadcastParam)) {
                                broadcastItem.onSkip();
                            } else if (StringDecoder.decode(new byte[]{52, 111, 102, 109, 107, 118, 109, 114, 51, 67, 86, 103, 102, 119, 61, 61, 10}, 50).equals(broadcastParam)) {
                                broadcastItem.onError();
                            }
                        }
                    } catch (Throwable e) {
                        LogUtils.error(StringDecoder.decode(new byte[]{}, 131), TextDecoder.decode(new byte[]{}, 117) + broadcastParam + StringDecoder.decode(new byte[]{}, 18), e);
                    }
                }
                // Must run before the next beginBroadcast on this list, which otherwise fails
                // because a broadcast is still marked active.
                list.finishBroadcast();
                //注销全部回调
                if (TextDecoder.decode(new byte[]{}, 83).equals(broadcastParam)) {
                    // kill unregisters every callback and stops the list from accepting new ones;
                    // the map entry itself is not touched here.
                    list.kill();
                }
            }
        } catch (Throwable e) {
            // Any failure in lookup or dispatch is logged and swallowed, so the binder caller
            // never sees an exception.
            LogUtils.error(TextDecoder.decode(new byte[]{}, 100), TextDecoder.decode(new byte[]{}, 181) + broadcastParam + StringDecoder.decode(new byte[]{}, 25), e);
        }
    }

}
