/*
 * Connects the SDK to a plugin through the bridge function that AdSdkManager returns for id 10003.
 * init builds a one-time load request and hands it to the caller's callback. The request holds a
 * JSON parameter object, the context, a value-store handler and a completion handler. The
 * completion handler sets the ready flag, answers the caller and, on success, subscribes this
 * object to foreground and background changes. Once ready, those changes are forwarded as typed
 * requests, while invokeWithData and queryValue pass events and lookups to the bridge function
 * without checking readiness.
 */
package com.bytedance.sdk.openadsdk.core.plugin;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.guard.strings.codec.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.executor.ThreadHelper;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.ATS;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.stats.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.strategy.BaseRewardPage;
import com.bytedance.sdk.openadsdk.bridge.ResultBuilder;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import shield.runtime.text.codec.impl.TextDecoder;
import oOoOoOO.plugin.api.proto.value.bridge.PluginBridge;

import org.json.JSONException;
import org.json.JSONObject;

@ATS(single = true, value = "pitaya")
/**
 * Bridge between this SDK and the pitaya plugin
 */
public class PitayaBridge implements ActivityLifecycleTracker.ForegroundListener, AdToggleConfig {

    /**
     * Set by the first init call that gets past the early checks and never cleared in this class,
     * so later init calls made before readiness do nothing.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Holds the success of the latest load completion; isLoaded reads it and getReadyFlag hands
     * out the flag object itself.
     */
    private AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * Built lazily by ensureCallback and placed under key 38 of the load request, so the plugin
     * can read and write the shared value store.
     */
    private Function<SparseArray<Object>, Object> callbackFunction;

    /**
     * Creates the handler only when it is absent, so repeated calls keep one instance; init calls
     * it only inside the branch guarded by the loading compareAndSet.
     */
    private void ensureCallback() {
        if (callbackFunction == null) {
            callbackFunction = new PluginCallbackHandler() {

                @Override
                public <T> T applyFunction(int action, PluginValueSet params, Class<T> resultClass) {

                    // Incoming arguments arrive as a SparseArray nested under key -99999979 of the
                    // value set and are wrapped so their own value set can be read.
                    SparseArray<Object> sparseParams =
                            params.objectValue(
                                    -99999979,
                                    SparseArray.class);
                    guard.plugin.bridge.value.core.impl.PluginBridge args = new guard.plugin.bridge.value.core.impl.PluginBridge(sparseParams);

                    try {
                        // Action 1 stores a value and action 2 reads one; any other action falls
                        // through to the superclass handler below.
                        switch (action) {
                            case 1:
                                JSONObject jsonObject = args.getValueSet().
                                        objectValue(10, JSONObject.class);
                                // optString turns a missing field into an empty string, so absent
                                // fields are stored rather than rejected.
                                String group = jsonObject.optString(TextDecoder.decode(new byte[]{}, 68));
                                String key = jsonObject.optString(TextDecoder.decode(new byte[]{}, 51));
                                String value = jsonObject.optString(TextDecoder.decode(new byte[]{}, 188));
                                PluginValueStore.getInstance().setValue(group, key, value);

                                JSONObject resultJson = new JSONObject();
                                // The reply carries a fixed true flag under key 37 as the
                                // acknowledgement of the write.
                                resultJson.put(StringDecoder.decode(new byte[]{}, 149), true);

                                return (T) RequestBuilder.create()
                                        .put(37, resultJson)
                                        .build();

                            case 2:
                                jsonObject = args.getValueSet().
                                        objectValue(10, JSONObject.class);
                                group = jsonObject.optString(StringDecoder.decode(new byte[]{}, 50));
                                key = jsonObject.optString(TextDecoder.decode(new byte[]{}, 114));
                                String storeValue = PluginValueStore.getInstance().getValue(group, key);

                                resultJson = new JSONObject();
                                // The answer is keyed by the requested key itself, e.g. asking for
                                // key "k" after storing "v" returns {"k":"v"}.
                                resultJson.put(key, storeValue);

                                return (T) RequestBuilder.create()
                                        .put(37, resultJson)
                                        .build();
                        }

                    } catch (JSONException e) {
                        // A JSON failure still produces a reply with an empty object under key 37,
                        // so the plugin always receives a well-formed response for actions 1 and
                        // 2.
                        LogUtils.logException(e);
                        JSONObject resultJson = new JSONObject();
                        return (T) RequestBuilder.create()
                                .put(37, resultJson)
                                .build();
                    }
                    return super.applyFunction(action, params, resultClass);
                }
            };
        }
    }

    /**
     * Called from the load completion handler after a successful load, so lifecycle forwarding
     * starts only once the plugin is ready.
     */
    public static void onLoadSuccess(PitayaBridge bridge) {
        bridge.registerCallback();
    }

    /**
     * Returns the bridge function only when it exists and the plugin is loaded; null tells callers
     * to skip forwarding.
     */
    private Function<SparseArray<Object>, Object> getReadyFunction() {
        final Function<SparseArray<Object>, Object> function =
                AdSdkManager.getInstance().getBridgeFunction(10003);
        if (function == null) {
            return null;
        }
        if (!isLoaded()) {
            return null;
        }
        return function;
    }

    public static AtomicBoolean getReadyFlag(PitayaBridge bridge) {
        return bridge.ready;
    }

    /**
     * With no lifecycle tracker the subscription is skipped silently and no transitions are
     * forwarded.
     */
    private void registerCallback() {
        final ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (tracker != null) {
            tracker.addForegroundListener(this);
        }
    }


    /**
     * Lower-cases Build.MANUFACTURER and matches it against two substrings; an empty or null
     * manufacturer is never restricted.
     */
    public boolean isRestrictedVendor() {
        String vendor = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(vendor)) {
            String vendorLower = vendor.toLowerCase();
            return vendorLower.contains(TextDecoder.decode(new byte[]{}, 236)) ||
                    vendorLower.contains(StringDecoder.decode(new byte[]{}, 98));
        }
        return false;
    }

    /**
     * Every condition must hold: a valid SDK version, version code at least 5003, Android 9 or
     * newer, and not a restricted vendor on Android 10; BaseRewardPage.isAvailable then decides,
     * given whether the SDK is initialized.
     */
    @Override
    @ATSMethod(2)
    public boolean isSupported() {
        if (SdkVersion.isVersionValid()) {
            if (SdkVersion.versionCode >= 5003) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // A restricted vendor on API 29 returns false here, while the same vendor on
                    // API 30 goes on to the final availability check.
                    if (!(isRestrictedVendor() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)) {
                        return BaseRewardPage.isAvailable(AdSdkManager.getInstance().isInitialized());
                    }
                }
            }
        }
        return false;
    }

    @Override
    @ATSMethod(3)
    public boolean isLoaded() {
        // Reflects only a finished successful load; a load still in progress reads as false.
        return ready.get();
    }

    public static void reportResultFor(PitayaBridge bridge, long cost, PluginRequestValues loadRequest) {
        bridge.reportResult(cost, loadRequest);
    }

    @Override
    public void onForeground() {
        try {
            // Transitions are forwarded only while the SDK reports it is not initialized.
            if (AdSdkManager.getInstance().isInitialized()) {
                return;
            }
            final Function<SparseArray<Object>, Object> function = getReadyFunction();
            if (function != null) {
                // Foreground sends value 0 under key 36 and background sends 1; both are otherwise
                // identical type 1008 requests.
                function.apply(RequestBuilder.create()
                        .setType(1008)
                        .setResultType(Void.class)
                        .put(36, 0)
                        .build());
            }
        } catch (Throwable e) {
            // Any failure, including one thrown by the plugin function, is only logged so the
            // lifecycle dispatch continues.
            LogUtils.logException(e);
        }
    }

    private void reportResult(long cost, PluginRequestValues loadRequest) {
        // Reports the load duration together with the completion values the plugin returned.
        EventReporter.getInstance().reportPlayback(cost, loadRequest);
    }

    @Override
    public void onBackground() {
        try {
            if (AdSdkManager.getInstance().isInitialized()) {
                return;
            }
            // Same gating as onForeground: skipped when the SDK is initialized or the plugin is
            // not ready.
            final Function<SparseArray<Object>, Object> function = getReadyFunction();
            if (function != null) {
                function.apply(RequestBuilder.create()
                        .setType(1008)
                        .setResultType(Void.class)
                        .put(36, 1)
                        .build());

            }
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Needs only the bridge function, not readiness. When it is missing, a failure result with
     * code -6, a message and the event name under key 5 is wrapped under -99999979 and delivered
     * to the callback as a type 8 request; without a callback the call is dropped.
     */
    @Override
    @ATSMethod(4)
    public void invokeWithData(String eventName,
                               JSONObject data,
                               Function<SparseArray<Object>, Object> callback) {
        final Function<SparseArray<Object>, Object> mFunction =
                AdSdkManager.getInstance().getBridgeFunction(10003);

        if (mFunction == null) {
            if (callback != null) {
                SparseArray<Object> result = ResultBuilder.create()
                        .setCode(-6)
                        .setSuccess(false)
                        .setMessage(TextDecoder.decode(new byte[]{}, 95))
                        .setData(
                                RequestBuilder.create()
                                        .put(5, eventName)
                                        .build()
                        )
                        .build();

                callback.apply(RequestBuilder
                        .create()
                        .setType(8)
                        .setResultType(Void.class)
                        .put(-99999979, result)
                        .build());
            }
            return;
        }

        // 更新时间
        JSONObject syncedParams = new JSONObject();
        try {
            // If the timestamp cannot be written, the error is logged and the request still goes
            // out with an empty object under key 37.
            syncedParams.put(TextDecoder.decode(new byte[]{}, 62), System.currentTimeMillis());
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        // The callback travels under key 1 so the plugin answers it directly; this method itself
        // returns nothing.
        mFunction.apply(
                RequestBuilder.create().
                        setType(1003)
                        .setResultType(Void.class)
                        .put(25, eventName)
                        .put(26, data)
                        .put(1, callback)
                        .put(37, syncedParams)
                        .build()
        );
    }

    /**
     * The callback hears type -1 for failure and 0 for success; a missing bridge function gives -1
     * at once, and an already loaded plugin gives 0 at once.
     */
    @ATSMethod(1)
    @Override
    public void init(Context ctx, final Function<SparseArray<Object>, Object> callback) {
        // Start time used to compute the load duration reported by the completion handler.
        final long t = System.currentTimeMillis();
        final Function<SparseArray<Object>, Object> topFunction =
                AdSdkManager.getInstance().getBridgeFunction(10003);

        if (topFunction == null) {
            if (callback != null) {
                callback.apply(RequestBuilder.create()
                        .setType(-1)
                        .setResultType(Void.class)
                        .build());
            }
            return;
        }
        // already ready;
        if (isLoaded()) {
            if (callback != null) {
                callback.apply(RequestBuilder.create()
                        .setType(0)
                        .setResultType(Void.class)
                        .build());
            }
            return;
        }

        try {
            // only the first call starts loading
            if (loading.compareAndSet(false, true)) {
                JSONObject plugInParams = new JSONObject();
                plugInParams.put(StringDecoder.decode(new byte[]{}, 11),
                        TextDecoder.decode(new byte[]{}, 196));
                plugInParams.put(TextDecoder.decode(new byte[]{}, 219),
                        SdkVersion.getVersionName());
                plugInParams.put(TextDecoder.decode(new byte[]{}, 165),
                        SdkVersion.packageName);
                plugInParams.put(TextDecoder.decode(new byte[]{}, 178),
                        StringDecoder.decode(new byte[]{}, 68));
                plugInParams.put(StringDecoder.decode(new byte[]{}, 110), false);
                plugInParams.put(StringDecoder.decode(new byte[]{}, 11), true);
                plugInParams.put(TextDecoder.decode(new byte[]{}, 106), 2);
                plugInParams.put(TextDecoder.decode(new byte[]{}, 212), 2);
                plugInParams.put(StringDecoder.decode(new byte[]{},
                        106), true);
                plugInParams.put(
                        TextDecoder.decode(new byte[]{}, 115),
                        AdEventReporter2.sessionId);
                // Must run before the handler is stored under key 38, otherwise null would be
                // placed in the request.
                ensureCallback();

                PluginBridge ctrPluginRequest = PluginBridge.create();
                ctrPluginRequest
                        .values.put(21, plugInParams);
                ctrPluginRequest
                        .values.put(22, ctx);
                ctrPluginRequest
                        .values.put(38, callbackFunction);

                // Runs with the load outcome and updates ready before notifying, so a caller that
                // checks isLoaded inside its callback already sees the new state.
                PluginCallbackHandler loadCallback = new PluginCallbackHandler() {

                    @Override
                    public PluginValueSet handleRequest(int action, PluginRequestValues params) {
                        ready.set(params.isSuccess());
                        if (!params.isSuccess()) {
                            if (params.getError() != null) {
                                // On failure the error text is logged when present, then the
                                // caller receives type -1.
                                LogUtils.log(
                                        TextDecoder.decode(new byte[]{}, 132),
                                        new StringBuilder(StringDecoder.decode(new byte[]{}, 8)).append(params.getError().toString()).toString());
                            }
                            if (callback != null) {
                                callback.apply(RequestBuilder.create()
                                        .setType(-1)
                                        .setResultType(Void.class)
                                        .build());
                            }
                        } else {
                            if (callback != null) {
                                callback.apply(RequestBuilder.create()
                                        .setType(0)
                                        .setResultType(Void.class)
                                        .build());
                            }
                            PitayaBridge.onLoadSuccess(PitayaBridge.this);
                        }
                        // The duration is measured from t, e.g. a start at 1000 ms and a
                        // completion at 1350 ms reports 350, for success and failure alike.
                        reportResultFor(PitayaBridge.this, System.currentTimeMillis() - t, params);

                        return super.handleRequest(action, params);
                    }
                };

                // The completion handler goes under key 1 and ThreadHelper's executor under key
                // 13.
                ctrPluginRequest.values.put(1, loadCallback);
                ctrPluginRequest.values.put(13, ThreadHelper.getExecutor());

                // The collected values become a SparseArray that is retyped as a type 1001
                // request.
                final SparseArray<Object> loadRequest = RequestBuilder.of(ctrPluginRequest.build().sparseArray())
                        .setType(1001)
                        .setResultType(Void.class)
                        .build();

                callback.apply(loadRequest);
            }

        } catch (Throwable re) {
            // Any throwable during setup, JSON errors included, is logged with its message and
            // answered with type -1; loading stays true after this path.
            LogUtils.log(
                    TextDecoder.decode(new byte[]{}, 127),
                    new StringBuilder(TextDecoder.decode(new byte[]{}, 21)).append(re.getMessage()).toString());
            if (callback != null) {
                callback.apply(RequestBuilder.create()
                        .setType(-1)
                        .setResultType(Void.class)
                        .build());
            }

        }
    }

    @Override
    @ATSMethod(6)
    public void queryValue(String name, Function<SparseArray<Object>, Object> callback) {
        // Sends the name under key 25 and the callback under key 1 as a type 1004 request; without
        // a bridge function nothing happens and the callback is never called.
        final Function<SparseArray<Object>, Object> mFunction =
                AdSdkManager.getInstance().getBridgeFunction(10003);
        if (mFunction != null) {
            PluginBridge bridge = PluginBridge.create();
            bridge.values.put(1, callback);
            bridge.values.put(25, name);

            final SparseArray<Object> request = RequestBuilder.of(bridge.build().sparseArray())
                    .setType(1004)
                    .setResultType(Void.class)
                    .build();

            mFunction.apply(request);
        }
    }

    @Override
    @ATSMethod(5)
    public void registerEventListener(String eventName, Event eventListener) {

    }
}
