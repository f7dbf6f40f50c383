/*
 * Relays ad lifecycle events from another process to AidlInterfaces callbacks registered per ad
 * id. registerCallback and dispatchInternal both synchronize on the same singleton. Registration
 * therefore cannot interleave with a broadcast. dispatchInternal maps the method string to one
 * interface call, such as onShow, onClick or onResult, and runs it on every callback in the ad
 * id's list. A terminating method name removes both that list and a companion list kept under a
 * derived key. The companion list only receives onDismiss and is killed afterwards.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.broadcast;

import android.os.Bundle;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.text.codec.core.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AidlInterfaces;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdExtraInfo;

import java.util.Map;

import app.util.codec.helper.StringCodec;
import app.util.text.helper.MiscHelper;

/**
 * 分发跨进程的广播<br>
 * 通过{@link #getInstance()} 获取类的实例 <br/>
 * 通过{@link #registerCallback(String, AidlInterfaces)} 为{@link AidlInterfaces} 注入回调
 *
 * @see RemoteBundleManager
 */
public class RemoteCallbackManager extends RemoteBinderBase {

    /**
     * Singleton instance, volatile for the double-checked locking in getInstance.
     */
    private static volatile RemoteCallbackManager instance = null;
    /**
     * Static map from ad id, or a key derived from one, to the callbacks registered under it.
     */
    private static Map<String, RemoteCallbackList<AidlInterfaces>> callbacks = MiscHelper.newSyncMap();

    public static RemoteCallbackManager getInstance() {
        if (instance == null) {
            synchronized (RemoteCallbackManager.class) {
                if (instance == null) {
                    instance = new RemoteCallbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any existing list for adId with a new one containing just this callback.
     */
    @Override
    public synchronized void registerCallback(String adId, AidlInterfaces aidlInterfaces) throws RemoteException {
        RemoteCallbackList<AidlInterfaces> remoteCallbackList = new RemoteCallbackList<>();

        remoteCallbackList.register(aidlInterfaces);
        callbacks.put(adId, remoteCallbackList);
    }

    /**
     * Thin entry point; all work and error handling happen in dispatchInternal.
     */
    @Override
    public void dispatchCallback(String adId, String method, Bundle data) throws RemoteException {
        dispatchInternal(adId, method, data);
    }


    /**
     * Every Throwable is caught and logged with the method name, so a bad dispatch never
     * propagates back across the binder call.
     */
    private synchronized void dispatchInternal(String adId, String method, Bundle bundle) {
        try {
                // 通过 Action 来正确的执行广播
                RemoteCallbackList<AidlInterfaces> callbackList = null;
                // Only filled for the removal method; stays null otherwise, so the second
                // broadcast block runs only on that path.
                RemoteCallbackList<AidlInterfaces> skipList = null;

                if (callbacks != null) {
                    if (StringDecoder.decode(new byte[]{},78).equals(method)) {
                        // Removing instead of reading makes this event final for the ad: later
                        // dispatches with the same adId find no list.
                        callbackList = callbacks.remove(adId);
                        // Companion list stored under the key AdExtraInfo.scramble(adId); removed
                        // together with the primary list.
                        skipList = callbacks.remove(AdExtraInfo.scramble(adId));
                    } else {
                        callbackList = callbacks.get(adId);
                    }
                    if (callbackList != null) {
                        // 开始分发
                        final int count = callbackList.beginBroadcast();

                        for (int i = 0; i < count; i++) {
                            try {
                                // Exactly one branch runs per callback, chosen by comparing method
                                // against fixed names; an unmatched method simply does nothing for
                                // that callback.
                                AidlInterfaces aidlInterfaces = callbackList.getBroadcastItem(i);

                                if (aidlInterfaces != null) {
                                    // 开始回调这些方法，进行分发
                                    if (StringDecoder.decode(new byte[]{},144).equals(method)) {
                                        aidlInterfaces.onShow();
                                    } else if (StringDecoder.decode(new byte[]{},211).equals(method)) {
                                        aidlInterfaces.onClick();
                                    } else if (StringDecoder.decode(new byte[]{},152).equals(method)) {
                                        aidlInterfaces.onSkip();
                                    } else if (StringDecoder.decode(new byte[]{-123,-21,-65,-37,-73,-20,-111,127,45,51,110,-123},173).equals(method)) {
                                        aidlInterfaces.onClose();
                                    } else if (StringCodec.decode(new byte[]{},149).equals(method)) {
                                        aidlInterfaces.onError();
                                    } else if (StringDecoder.decode(new byte[]{},44).equals(method)) {
                                        notifyCallback(aidlInterfaces, bundle);
                                    } else if (StringDecoder.decode(new byte[]{},120).equals(method)) {
                                        notifyWithResult(aidlInterfaces, bundle);
                                    } else if (StringCodec.decode(new byte[]{},155).equals(method)) {
                                        aidlInterfaces.onComplete();
                                    } else if (StringDecoder.decode(new byte[]{},24).equals(method)) {
                                        aidlInterfaces.onDismiss();
                                    }
                                }
                            } catch (Throwable e) {
                                // A failing callback, such as a dead remote process, is logged and
                                // the loop continues with the next one.
                                LogUtils.error(StringDecoder.decode(new byte[]{-51,-72,-42,-81,-50,-96,-64,4,71,78,15,-27},236),
                                        StringDecoder.decode(new byte[]{},169)
                                                +method
                                                +StringCodec.decode(new byte[]{73,81,69,106,87,106,112,50,67,57,101,69,121,76,57,101,100,86,112,73,113,48,75,49,101,84,122,79,10},123),
                                        e);
                            }
                        }

                        // Pairs with beginBroadcast; without it the next beginBroadcast on this
                        // list would throw.
                        callbackList.finishBroadcast();

                        // kill 掉回调
                        if (StringCodec.decode(new byte[]{52,111,102,109,107,118,109,114,51,67,86,103,102,119,61,61,10},178).equals(method)) {
                            // After this method name the list is killed, so its callbacks are
                            // unregistered and no new ones can be added to it.
                            callbackList.kill();
                        }
                    }

                    // 关联 key 对应的回调
                    if (skipList != null) {
                        // 开始分发
                        final int count = skipList.beginBroadcast();
                        // Same broadcast pattern as above, but only the onDismiss branch is
                        // handled; other methods are ignored for this list and failures are
                        // silently skipped.
                        for (int i = 0; i < count; i++) {
                            try {
                                AidlInterfaces aidlInterfaces = skipList.getBroadcastItem(i);
                                if (aidlInterfaces != null) {
                                    // 开始回调这些方法，进行分发
                                    if (StringCodec.decode(new byte[]{},56).equals(method)) {
                                        aidlInterfaces.onDismiss();
                                    }
                                }
                            } catch (Throwable e) {
                            }
                        }

                        skipList.finishBroadcast();

                        if (StringDecoder.decode(new byte[]{},160).equals(method)) {
                            // Kills the companion list under its own method check, independent of
                            // the primary list's kill condition.
                            skipList.kill();
                        }
                    }
                }

        } catch (Throwable e) {
            LogUtils.error(StringDecoder.decode(new byte[]{},169),
                    StringCodec.decode(new byte[]{},134)+
                            method+ StringDecoder.decode(new byte[]{},180), e);
        }
    }


    /**
     * Unpacks five fields for onResult. Bundle getters yield false or 0 for missing keys. A
     * missing string becomes "" here, so onResult never receives null text.
     */
    private void notifyCallback(AidlInterfaces aidlInterfaces, Bundle data) throws RemoteException {
        boolean success = data.getBoolean(StringDecoder.decode(new byte[]{},42));
        int eCode = data.getInt(StringCodec.decode(new byte[]{},168));
        String msg = data.getString(StringDecoder.decode(new byte[]{},61));
        int type = data.getInt(StringDecoder.decode(new byte[]{},134));
        String props = data.getString(StringCodec.decode(new byte[]{},43));
        
        aidlInterfaces.onResult(success, eCode, msg != null ? msg : "", type, props != null ? props : "");
    }

    /**
     * Only the flag and type are extracted; the whole Bundle is forwarded so the receiver can read
     * any further keys itself.
     */
    private void notifyWithResult(AidlInterfaces aidlInterfaces, Bundle data) throws RemoteException {
        boolean success = data.getBoolean(StringCodec.decode(new byte[]{},90));
        int dataType = data.getInt(StringDecoder.decode(new byte[]{},0));
        aidlInterfaces.onResultData(success, dataType, data);
    }
}
