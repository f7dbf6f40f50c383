/*
 * Launches a live-room ad by sending requests through the inherited host callback, which takes a
 * SparseArray request built by RequestBuilder. checkPrecondition validates the context, ad and
 * delay, then calls open. open may first send a pre-launch notification through tryLaunchAsync and
 * sendCallback. If that is sent, the actual launch is deferred until the listener result, a
 * timeout or an activity-lifecycle event, and an AtomicBoolean lets only the first of these reach
 * launchInternal. launchInternal sends a type-0 request carrying the Bundle from buildParams,
 * optionally opens a deep link, and reports the outcome. The fields version, cachedAd, adId and
 * the inherited sessionKey are shared between these steps.
 */
package com.bytedance.sdk.openadsdk.core.live.deeplink2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.strings.codec.text.StringDecoder;
import com.bytedance.android.metrics.EnterFromMerge;
import com.bytedance.android.metrics.EnterMethod;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.ServiceFactory;
import com.bytedance.sdk.openadsdk.core.action.chain.ChainedAdHandler;
import com.bytedance.sdk.openadsdk.core.device.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.events.ActivityTracker;
import com.bytedance.sdk.openadsdk.core.live.LiveUtils;
import com.bytedance.sdk.openadsdk.core.live.deeplink.DeepLinkHandler;
import com.bytedance.sdk.openadsdk.core.live.filter.ConfigValidator;
import com.bytedance.sdk.openadsdk.core.live.items.ItemMarks;
import com.bytedance.sdk.openadsdk.core.live.listener.ResultListener;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings2;
import com.bytedance.sdk.openadsdk.core.settings.ClickExtra;
import com.bytedance.sdk.openadsdk.core.settings.PlayConfig;
import com.bytedance.sdk.openadsdk.core.settings.ReportConfig;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveReportUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import textguard.runtime.strings.cipher.codec.StringCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every host request goes through the inherited callback field; when it is null, most entry points
 * return early with a status code instead of throwing.
 */
public abstract class LiveAdLauncher extends BaseDeepLinkHandler {

    /**
     * Soft reference to the last ad that tryLaunchAsync accepted or that launchInternal launched
     * with host code 0; it may be cleared by the GC, so readers must handle null. volatile makes a
     * new reference visible to other threads.
     */
    public volatile SoftReference<AdModel> cachedAd;
    /**
     * Holds the string given to onUrlChanged; tryLaunchAsync requires it to be non-null and parses
     * it as a version number.
     */
    public String version;
    /**
     * Ad id of the last ad sent to the host by launchInternal, set whatever code the host
     * returned.
     */
    public String adId;

    /**
     * Receives whether the pre-launch notification reported success; open's implementation uses it
     * to trigger the deferred launch.
     */
    public interface ResultCallback {
        void onResult(boolean result);
    }

    /**
     * Entry point used by open's deferred paths; returns launchInternal's code unchanged.
     */
    public static int dispatchLaunch(LiveAdLauncher handler, Context context, AdModel ad, int enterFrom, String method, Map params) {
        return handler.launchInternal(context, ad, enterFrom, method, params);
    }

    @Override
    public void onUrlChanged(String url) {
        // The value stored here is what getVersion returns and what tryLaunchAsync compares
        // against 211413.
        this.version = url;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public void setCallback(Function<SparseArray<Object>, Object> callback) {
        super.setCallback(callback);
    }

    @Override
    public boolean canLaunch(AdModel ad) {
        // Delegates entirely to canHandle, so canLaunch and the first check in open always agree.
        return canHandle(ad);
    }

    @Override
    public int verifyAccount(String auth) {
        // Return codes, in check order: 10 empty auth, 12 no callback, 11 unsupported, 13 no live
        // provider, 14 host threw, otherwise 1 or 10. Because empty auth is checked first, it
        // returns 10 even without a callback.
        if (TextUtils.isEmpty(auth)) {
            return 10;
        }
        if (this.callback == null) {
            return 12;
        }
        if (!isSupported()) {
            return 11;
        }
        Object providerObj = AdSdkManager.getInstance().getLiveProvider();
        if (providerObj == null) {
            return 13;
        }
        // Carries the live provider and the auth string to the host as one parameter object.
        AdRequestParams reqParams = new AdRequestParams<>()
                .with(StringDecoder.decode(new byte[]{}, 242), providerObj)
                .with(StringCipher.decode(new byte[]{}, 25), auth);
        boolean verified;
        try {
            Object result = this.callback.apply(
                    RequestBuilder.create()
                            .setType(8)
                            // Expected return type
                            .setResultType(Boolean.class)
                            // Pass request params
                            .put(0, reqParams)
                            .build()
            );
            // A null result counts as not verified; a non-Boolean result throws
            // ClassCastException, which the catch below turns into 14.
            verified = result != null ? (Boolean) result : false;
        } catch (Exception ignored) {
            return 14;
        }
        // A failed verification returns the same 10 as empty auth, so callers cannot tell these
        // two cases apart.
        return verified ? 1 : 10;
    }

    @Override
    public int sendCallback(ResultListener listener, boolean arg) {
        // Returns 12 without a callback and 11 when unsupported. Otherwise it always returns 1
        // once the request is issued, whatever the host returned; an exception from apply is not
        // caught here.
        if (this.callback == null) {
            return 12;
        }
        if (!isSupported()) {
            return 11;
        }
        Map<String, Object> reqParams = new HashMap();
        Object providerObj = AdSdkManager.getInstance().getLiveProvider();
        reqParams.put(StringDecoder.decode(new byte[]{}, 215), StringCipher.decode(new byte[]{}, 109));
        // The argument array is ordered provider, listener, flag; the host receives the listener
        // here and is expected to call it with the notification result.
        reqParams.put(StringDecoder.decode(new byte[]{}, 14), new Object[]{providerObj, listener, arg});
        Object result = this.callback.apply(RequestBuilder.create()
                .setType(7)
                .setResultType(Void.class)
                .put(0, reqParams)
                .build());
        // Logs the host's return value together with the flag sent, for debugging only.
        LogUtils.logDebug(StringCipher.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 46) + result + StringDecoder.decode(new byte[]{}, 224) + arg);
        return 1;
    }

    @Override
    public void onEvent(String eventName, AdModel ad, long timestamp) {
        LiveReportUtils.reportClick(eventName, ad, timestamp);
    }

    @Override
    public void notifyStatus(String eventName, boolean statusFlag) {
        // Unlike sendCallback, this silently does nothing instead of returning a code when no
        // callback is set or the feature is unsupported.
        if (this.callback == null || !isSupported()) {
            return;
        }
        Map<String, Object> reqParams = new HashMap();
        reqParams.put(StringDecoder.decode(new byte[]{}, 6), eventName);
        reqParams.put(StringCipher.decode(new byte[]{}, 111), new Object[]{statusFlag});
        this.callback.apply(RequestBuilder.create()
                .setType(7)
                .setResultType(Void.class)
                .put(0, reqParams)
                .build());
    }

    @Override
    @Deprecated
    public int legacyStatus(AdModel ad) {
        // Fixed result; the ad argument is not read.
        return 2;
    }

    @Override
    public int handleUnsupported(AdModel ad, LiveCallback callback, String fallback) {
        // Fixed result; none of the arguments are read.
        return -1;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int open(Context context, AdModel ad, Map<String, Object> params) {
        // Runs before canHandle, so even ads that are rejected with code 6 are passed to
        // onAdReceived.
        onAdReceived(ad);
        if (!canHandle(ad)) {
            return 6;
        }
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 14) + ad.getAdId());
        // With null params the method is the empty string; with params that lack the key it is
        // null.
        String method = params != null ? (String) params.get(StringCipher.decode(new byte[]{}, 152)) : "";
        int enterFrom = ad.getAdSlotType();
        if (!isSupported()) {
            // The slot type is passed as the reporting source, 1 as the enter-from value and a
            // status chosen by slot type. For example, slot 7 reports status 1 and slot 5 reports
            // status 2. The method still returns 1.
            reportOpenResult(ad, method, enterFrom, 1, enterFrom == 7 ? 1 : 2);
            return 1;
        }
        // The return value is discarded.
        ad.getLiveStatus();
        if (this.callback == null) {
            // The unsupported check runs first, so code 4 only occurs when the feature is
            // supported but no callback is set.
            return 4;
        }
        // The ResultCallback below reads this field when it fires, while the timeout and lifecycle
        // paths use the captured local method.
        this.sessionKey = method;
        // Makes sure the launch runs only once, whichever of the callbacks or the timeout fires first
        AtomicBoolean flag = new AtomicBoolean(false);
        long start = System.currentTimeMillis();
        ResultCallback result = new ResultCallback() {
            @Override
            public void onResult(boolean sent) {
                // executed is false when this call performed the launch, and true when the timeout
                // or a lifecycle event had already done so.
                boolean executed;
                if (flag.compareAndSet(false, true)) {
                    dispatchLaunch(LiveAdLauncher.this, context, ad, enterFrom, LiveAdLauncher.this.sessionKey, params);
                    executed = false;
                } else {
                    executed = true;
                }
                // Reports the elapsed time since open began, the notification outcome and whether
                // the launch had already run.
                EventReporter.getInstance().reportVideoState(ad, System.currentTimeMillis() - start, sent, executed);
            }
        };
        boolean sent = false;
        // Launch mode 2 skips the pre-launch notification, so sent stays false and the launch
        // happens immediately below.
        if (getLaunchMode() != 2) {
            sent = this.tryLaunchAsync(ad, result, true);
        }
        // Once the notification is sent, fallbacks are armed so the launch still happens if the
        // host never answers.
        if (sent) {
            ReportConfig cfg = ad.getReportConfig();
            if (cfg != null) {
                // The delay is in milliseconds, as used by postDelayed. A value of zero or less
                // arms no timer, leaving the launch to the listener or to lifecycle events.
                long timeout = cfg.getTimestamp();
                if (timeout > 0L) {
                    HandlerUtils.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (flag.compareAndSet(false, true)) {
                                dispatchLaunch(LiveAdLauncher.this, context, ad, enterFrom, method, params);
                            }
                        }
                    }, timeout);
                }
                // Only when the interval setting is 1 and an Application is available. Then
                // onResume and onEvent can each trigger the pending launch, and onStateChanged
                // does nothing.
                if (cfg.getInterval() == 1 && AdSdkManager.getInstance().getApplication() != null) {
                    (new ActivityTracker()).register(new ActivityTracker.LifecycleListener() {
                        @Override
                        public void onResume() {
                            if (flag.compareAndSet(false, true)) {
                                dispatchLaunch(LiveAdLauncher.this, context, ad, enterFrom, method, params);
                            }

                        }

                        @Override
                        public void onStateChanged(boolean foreground) {
                        }

                        @Override
                        public void onEvent(String event) {
                            if (flag.compareAndSet(false, true)) {
                                dispatchLaunch(LiveAdLauncher.this, context, ad, enterFrom, method, params);
                            }

                        }
                    });
                }
            }
            // 0 means the launch is pending; its own result code is not returned to this caller.
            return 0;
        } else {
            // Without a sent notification, the launch runs synchronously and its code is returned.
            return launchInternal(context, ad, enterFrom, method, params);
        }
    }

    @Override
    public int checkPrecondition(Context context, AdModel ad, Map<String, Object> params) {
        // Only a Long value under the key is accepted; any other type leaves the delay at 0.
        long delay = 0L;
        if (params != null) {
            try {
                Object obj = params.get(StringCipher.decode(new byte[]{}, 49));
                if (obj instanceof Long) {
                    delay = (Long) obj;
                }
            } catch (Exception e) {
                // Errors from the lookup are logged and the delay stays 0.
                LogUtils.logErrorMessage(StringDecoder.decode(new byte[]{}, 84), e.toString());
            }
        }
        // Order of checks: null context or ad gives 5, a non-Activity context 7, play disabled 5,
        // negative delay 8, play type 1 gives 9. For example, an Activity with play enabled and
        // delay -1 returns 8.
        if (context != null && ad != null) {
            if (!(context instanceof Activity)) {
                return 7;
            } else if (!PlayConfig.isEnabled(ad)) {
                return 5;
            } else if (delay < 0L) {
                return 8;
            } else if (PlayConfig.getType(ad) == 1) {
                return 9;
            } else {
                // Every check passed, so the result is open's code.
                return this.open(context, ad, params);
            }
        } else {
            return 5;
        }
    }

    /**
     * Gives the countdown to send for an ad, or 0 when none should be sent.
     */
    private int readCountdown(AdModel ad) {
        String identity = ad.getAppIdentity();
        Integer status = ServiceFactory.get(ad.getAdId(), Integer.class);
        // buildParams stores 1 under the ad id after sending a countdown, so later calls return 0
        // here and the countdown is only sent once per ad id while that entry remains.
        if (status != null && status > 0) {
            return 0;
        } else if (TextUtils.isEmpty(identity)) {
            return 0;
        } else {
            try {
                JSONObject json = new JSONObject(identity);
                // optInt returns 0 when the key is absent or not numeric.
                return json.optInt(StringCipher.decode(new byte[]{}, 209));
            } catch (Throwable e) {
                LogUtils.logWarning(StringDecoder.decode(new byte[]{}, 69), e);
                // Malformed identity JSON counts as no countdown.
                return 0;
            }
        }
    }

    /**
     * Returns true only when the notification was actually issued, meaning sendCallback returned
     * 1. Every earlier rejection returns false, so open then launches at once.
     */
    public boolean tryLaunchAsync(AdModel ad, ResultCallback callback, boolean pending) {
        if (this.version == null) {
            return false;
        } else {
            ReportConfig cfg = ad.getReportConfig();
            if (cfg == null) {
                return false;
            } else if (cfg.getSendCount() == 0) {
                return false;
            } else {
                try {
                    // Characters matched by the pattern are removed before parsing. If the
                    // remaining number is below 211413, for example 211412, the notification is
                    // skipped. If parsing fails, the version check is skipped and processing
                    // continues.
                    int ver = Integer.parseInt(this.version.replaceAll(StringDecoder.decode(new byte[]{}, 176), ""));
                    if (ver < 211413) {
                        return false;
                    }
                } catch (Exception ignored) {
                }
                int eventType = cfg.getEventType();
                // With pending set, only event type 3 qualifies; otherwise any positive type does.
                // open always passes true.
                boolean enabled = pending ? eventType == 3 : eventType > 0;
                if (enabled) {
                    // Kept so that later steps can reach the ad the notification was sent for.
                    this.cachedAd = new SoftReference(ad);
                    ResultListener listener = new ResultListener() {
                        @Override
                        public void onResult(Object result) {
                            boolean launch = false;
                            // The launch flag is true only when the result is a Map that has the
                            // checked key and whose value under the read key is a String parsing
                            // to 1. Any other shape, or a non-numeric string, gives false. The
                            // callback is invoked once for each result.
                            if (result instanceof Map) {
                                Map<String, Object> obj = (Map) result;
                                if (obj.containsKey(StringDecoder.decode(new byte[]{}, 178))) {
                                    Object data = obj.get(StringDecoder.decode(new byte[]{}, 150));
                                    if (data instanceof String) {
                                        try {
                                            int code = Integer.parseInt((String) data);
                                            launch = code == 1;
                                            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 250) + code);
                                        } catch (NumberFormatException ignored) {
                                        }
                                    }
                                }
                            }
                            callback.onResult(launch);
                        }
                    };
                    // The flag sent tells the host whether event type 3 applies; on the open path
                    // it is always true.
                    int ret = this.sendCallback(listener, eventType == 3);
                    return ret == 1;
                } else {
                    return false;
                }
            }
        }
    }

    private int launchInternal(Context context, AdModel ad, int enterFrom, String method, Map<String, Object> params) {
        LogUtils.logDebug(StringCipher.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 176) + ad.getLiveStatus());
        int status;
        int code;
        // Source reported with the result; a direct deep link open reports 7
        int reportFrom = enterFrom;
        // Without a callback, status is 1 and the returned code is 4, and the result is still
        // reported below.
        if (this.callback != null) {
            status = 0;
            AdRequestParams reqParams = new AdRequestParams<>()
                    .with(StringDecoder.decode(new byte[]{}, 6), context)
                    // Attach prepared bundle
                    .with(StringCipher.decode(new byte[]{}, 185), this.buildParams(context, ad, params));
            Object result = this.callback.apply(RequestBuilder.create()
                    .setType(0)
                    // Expected return type
                    .setResultType(Integer.class)
                    // Pass request params
                    .put(0, reqParams)
                    .build());
            // A null result counts as 0; a non-Integer result throws ClassCastException, which is
            // not caught here.
            code = result != null ? (Integer) result : 0;
            this.sessionKey = method;
            this.adId = ad.getAdId();
            // A nonzero host code is returned as is, with status 3, and no deep link is attempted.
            if (code != 0) {
                status = 3;
            } else {
                this.cachedAd = new SoftReference(ad);
                int interactionType = ConfigValidator.readIntValue(params);
                // Types 101 and 102 skip the direct-open check and are encoded into the returned
                // code. For example, a host code of 0 with type 101 returns 101 << 8 = 25856.
                if (interactionType != 101 && interactionType != 102) {
                    // Other types open a deep link only when isDirectOpen agrees. Otherwise the
                    // code stays the host's 0 with no type bits.
                    if (this.isDirectOpen(ad, interactionType)) {
                        reportFrom = 7;
                        status = this.openDeepLink(ad);
                        // openDeepLink returning 0 means the deep link handler is used. If it
                        // throws, the error is logged and the type bits are not added, but
                        // enter-from is still set to 7.
                        if (status == 0) {
                            try {
                                (new DeepLinkHandler()).setUrl(method).open(context, ad);
                                code |= interactionType << 8;
                            } catch (Exception e) {
                                LogUtils.logException(e);
                            }

                            enterFrom = 7;
                        } else {
                            // A nonzero deep-link status is reported with enter-from 2.
                            enterFrom = 2;
                        }
                    }
                } else {
                    code |= interactionType << 8;
                }
            }
        } else {
            status = 1;
            code = 4;
        }
        // Reported exactly once per call, with the values as finally adjusted above.
        reportOpenResult(ad, method, reportFrom, enterFrom, status);
        return code;
    }

    /**
     * Builds the launch Bundle: top-level entries plus a nested extras Bundle, put under a key
     * near the end. Most steps catch their own exceptions, so one bad field does not stop the
     * rest.
     */
    private Bundle buildParams(Context context, AdModel ad, Map<String, Object> params) {
        Bundle bundle = new Bundle();
        if (ad != null) {
            try {
                // A null or non-numeric extra is logged and the key is left out.
                bundle.putLong(StringDecoder.decode(new byte[]{}, 197), Long.parseLong(ad.getNumericExtra()));
            } catch (Exception e) {
                LogUtils.logException(e);
            }

            Bundle extras = new Bundle();
            ClickExtra clickExtra = ad.getClickExtra();
            int interactionType = ConfigValidator.readIntValue(params);
            ReportConfig cfg = ad.getReportConfig();
            // When no notification is sent (send count 0), the event type overrides the
            // interaction type from params: 1 becomes 101 and 3 becomes 104. Other event types
            // keep the value from params.
            if (cfg != null && cfg.getSendCount() == 0) {
                int t = cfg.getEventType();
                if (t == 1) {
                    interactionType = 101;
                } else if (t == 3) {
                    interactionType = 104;
                }
            }

            int materialType = ad.getAdSlotType();
            int countdown = this.readCountdown(ad);
            AdSettings2 adSettings = ad.getSettings2();
            // -1 means no two-step value was chosen; it later decides whether the raw JSON is
            // rewritten.
            int twoStep = -1;
            String script = "";
            // For types ChainedAdHandler accepts, the script JSON and the reported material type
            // are derived from the interaction type.
            if (ChainedAdHandler.isRetryableCode(interactionType)) {
                // Reported type; becomes the interaction type once that type has been applied
                int resolvedType = materialType;
                try {
                    JSONObject json = null;
                    // Type 103 only flags extras. For 101, 102 and 104 a JSON object is created,
                    // but it is filled only when ad settings exist, with two-step 1, 2 or 3
                    // respectively. Without settings it stays empty, and "{}" is still stored.
                    if (interactionType != 101 && interactionType != 102 && interactionType != 104) {
                        if (interactionType == 103) {
                            resolvedType = interactionType;
                            extras.putInt(StringDecoder.decode(new byte[]{}, 6), 1);
                        }
                    } else {
                        json = new JSONObject();
                        if (adSettings != null) {
                            if (interactionType == 101) {
                                twoStep = 1;
                            } else if (interactionType == 104) {
                                twoStep = 3;
                            } else {
                                twoStep = 2;
                            }

                            json.put(StringCipher.decode(new byte[]{}, 200), twoStep);
                            json.put(StringDecoder.decode(new byte[]{126, 23, 99, 11, 92, 3, 100, -69, -12, -57, -108, 120, 68, 102, 91, -65, 74, -79, 112, 112, -53, -82, 3, -88, -23, 30, 19, 22, -9, 54, -97, -43, -95}, 25), ConfigValidator.shouldSkip(ad.getRawJsonExtra()));
                            json.put(StringCipher.decode(new byte[]{118, 116, 101, 106, 121, 53, 122, 68, 112, 72, 115, 48, 66, 49, 83, 52, 104, 75, 97, 98, 102, 73, 53, 53, 116, 114, 119, 65, 102, 43, 74, 80, 77, 78, 51, 114, 10}, 185), adSettings.getAdId());
                            resolvedType = interactionType;
                        }
                    }

                    // A positive countdown is added to the script JSON, and the ad id is marked so
                    // readCountdown returns 0 on the next build.
                    if (countdown > 0) {
                        if (json == null) {
                            json = new JSONObject();
                        }

                        ServiceFactory.put(ad.getAdId(), 1, Integer.class);
                        json.put(StringCipher.decode(new byte[]{52, 90, 84, 105, 104, 57, 67, 99, 54, 122, 100, 50, 97, 68, 55, 52, 49, 47, 76, 56, 68, 119, 61, 61, 10}, 196), countdown);
                    }

                    if (json != null) {
                        script = json.toString();
                        if (!TextUtils.isEmpty(script)) {
                            extras.putString(StringDecoder.decode(new byte[]{}, 230), script);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.logError(StringCipher.decode(new byte[]{}, 138), e);
                }
                // Runs after the catch, so the material type changes even if building the JSON
                // failed part-way.
                materialType = resolvedType;
            } else if (countdown <= 0 || this.getLaunchMode() == 2) {
                if (this.openDeepLink(ad) == 0) {
                    if (ad.getAdSlotType() == 7) {
                        extras.putInt(StringDecoder.decode(new byte[]{}, 81), 1);
                    } else if (ad.getAdSlotType() == 8) {
                        extras.putInt(StringCipher.decode(new byte[]{}, 58), 1);
                        String url = clickExtra != null ? clickExtra.getDeepLinkUrl() : "";
                        extras.putString(StringDecoder.decode(new byte[]{}, 147), url);
                    }
                }
            } else {
                // Remaining case: a positive countdown outside launch mode 2. The ad id is marked
                // and only the countdown JSON is added.
                JSONObject json = new JSONObject();

                try {
                    ServiceFactory.put(ad.getAdId(), 1, Integer.class);
                    json.put(StringCipher.decode(new byte[]{77, 85, 81, 121, 86, 119, 66, 77, 79, 43, 101, 109, 117, 79, 52, 111, 66, 121, 73, 115, 51, 119, 61, 61, 10}, 58), countdown);
                    extras.putString(StringCipher.decode(new byte[]{72, 110, 99, 68, 97, 122, 120, 106, 66, 78, 117, 84, 111, 80, 99, 87, 75, 104, 73, 82, 50, 84, 68, 71, 65, 103, 103, 61, 10}, 169), json.toString());
                } catch (JSONException e) {
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, 40), e);
                }
            }

            // Ad settings add a non-empty description. They also add the item list, after
            // flagMatchedItems has marked it in place, together with the ad id.
            if (adSettings != null) {
                if (!TextUtils.isEmpty(adSettings.getDesc())) {
                    extras.putString(StringCipher.decode(new byte[]{}, 242), adSettings.getDesc());
                }

                JSONArray items = adSettings.getItems();
                if (items != null) {
                    this.flagMatchedItems(items, ad);
                    bundle.putString(StringDecoder.decode(new byte[]{}, 229), items.toString());
                    bundle.putString(StringCipher.decode(new byte[]{}, 234), ad.getAdId());
                }
            }

            String tag = null;
            // The deep-link query holds a JSON payload that supplies event data and the enter-from
            // tag. Any failure is logged and resets the tag, but entries already put into the
            // bundle or extras stay.
            if (clickExtra != null && !TextUtils.isEmpty(clickExtra.getDeepLinkUrl())) {
                try {
                    Uri uri = Uri.parse(clickExtra.getDeepLinkUrl());
                    JSONObject data = new JSONObject(uri.getQueryParameter(StringCipher.decode(new byte[]{}, 213)));
                    String info = data.optString(StringDecoder.decode(new byte[]{}, 137));
                    HashMap<String, String> eventMap = new HashMap();
                    JSONObject eventJson = new JSONObject();
                    // Only a non-empty info string is enriched with query values and the app id,
                    // then copied into both the event map and the event JSON.
                    if (!TextUtils.isEmpty(info)) {
                        JSONObject infoJson = new JSONObject(info);
                        infoJson.put(StringCipher.decode(new byte[]{}, 159), data.optString(StringCipher.decode(new byte[]{}, 192)));
                        infoJson.put(StringDecoder.decode(new byte[]{}, 68), LiveUtils.getQueryParam(uri, StringDecoder.decode(new byte[]{}, 105)));
                        infoJson.put(StringCipher.decode(new byte[]{}, 206), LiveUtils.getQueryParam(uri, StringDecoder.decode(new byte[]{}, 233)));
                        infoJson.put(StringDecoder.decode(new byte[]{}, 84), LiveUtils.getQueryParam(uri, StringCipher.decode(new byte[]{}, 167)));
                        infoJson.put(StringDecoder.decode(new byte[]{}, 220), AdSdkManager.getInstance().getAppId());
                        infoJson.put(StringDecoder.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 158));
                        eventMap.put(StringDecoder.decode(new byte[]{}, 59), infoJson.toString());
                        eventJson.put(StringDecoder.decode(new byte[]{}, 70), infoJson.toString());
                    }

                    // The tag variable is reused: first the payload's value, then a query value
                    // with a fallback key, and finally the query value actually used as
                    // enter-from.
                    tag = data.optString(StringDecoder.decode(new byte[]{}, 50));
                    eventJson.put(StringCipher.decode(new byte[]{}, 138), tag);
                    bundle.putString(StringCipher.decode(new byte[]{}, 247), eventJson.toString());
                    eventMap.put(StringCipher.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 254));
                    eventMap.put(StringCipher.decode(new byte[]{}, 31), tag);
                    bundle.putSerializable(StringDecoder.decode(new byte[]{}, 81), eventMap);
                    script = LiveUtils.getQueryParam(uri, StringDecoder.decode(new byte[]{}, 2));
                    if (!TextUtils.isEmpty(script)) {
                        bundle.putString(StringDecoder.decode(new byte[]{}, 226), script);
                    }

                    tag = LiveUtils.getQueryParam(uri, StringCipher.decode(new byte[]{}, 90));
                    if (TextUtils.isEmpty(tag)) {
                        tag = LiveUtils.getQueryParam(uri, StringCipher.decode(new byte[]{}, 217));
                    }

                    extras.putString(StringDecoder.decode(new byte[]{}, 48), tag);
                    extras.putString(StringDecoder.decode(new byte[]{}, 142), LiveUtils.getQueryParam(uri, StringDecoder.decode(new byte[]{}, 77)));
                    tag = LiveUtils.getQueryParam(uri, StringCipher.decode(new byte[]{}, 81));
                } catch (Exception e) {
                    LogUtils.logException(e);
                    tag = null;
                }
            }

            // Fallback when the deep link gave no tag. For example, interaction type 5 yields the
            // feed enter-from name.
            if (TextUtils.isEmpty(tag)) {
                tag = enterFromName(AppUtils.getInteractionType(ad));
            }

            extras.putString(StringCipher.decode(new byte[]{}, 36), tag);
            extras.putString(StringDecoder.decode(new byte[]{}, 45), enterMethodName(AppUtils.getInteractionType(ad)));
            // This is either the slot type or the resolved type from the retryable branch.
            extras.putInt(StringDecoder.decode(new byte[]{}, 53), materialType);
            bundle.putBundle(StringCipher.decode(new byte[]{}, 156), extras);
            script = ad.getRawJsonExtra();
            // With a two-step value set, a nested object of the raw JSON gets an inner object
            // holding it and is put back under a key. If the nested object is missing or parsing
            // fails, the raw string is kept unchanged.
            if (twoStep != -1) {
                try {
                    if (!TextUtils.isEmpty(script)) {
                        JSONObject jo = new JSONObject(script);
                        JSONObject fd = jo.optJSONObject(StringDecoder.decode(new byte[]{}, 54));
                        JSONObject ss = new JSONObject();
                        ss.put(StringDecoder.decode(new byte[]{}, 48), twoStep);
                        fd.put(StringDecoder.decode(new byte[]{}, 11), ss);
                        jo.remove(StringCipher.decode(new byte[]{}, 14));
                        jo.put(StringCipher.decode(new byte[]{}, 77), fd);
                        script = jo.toString();
                    }
                } catch (Exception ignored) {
                }
            }

            // The merged string, rather than the raw extra, is what the host receives.
            script = this.mergeJsonParams(ad, script, params);
            bundle.putString(StringDecoder.decode(new byte[]{}, 22), script);
        }

        if (ad.getLiveInteraction() == null) {
            return bundle;
        } else {
            // Only a positive Long timestamp adds the timestamp and its flag; any other value
            // returns the bundle as built.
            Object obj = params.get(StringCipher.decode(new byte[]{}, 184));
            if (!(obj instanceof Long)) {
                return bundle;
            } else {
                long ts = (Long) obj;
                if (ts > 0L) {
                    bundle.putLong(StringCipher.decode(new byte[]{}, 171), ts);
                    bundle.putInt(StringDecoder.decode(new byte[]{}, 31), 1);
                    // The extra flag needs the key to be present with an Integer value of 1.
                    if (params.containsKey(StringDecoder.decode(new byte[]{}, 44)) && (Integer) params.get(StringCipher.decode(new byte[]{}, 91)) == 1) {
                        bundle.putInt(StringDecoder.decode(new byte[]{}, 101), 1);
                        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 87), StringCipher.decode(new byte[]{}, 249));
                    }
                }

                return bundle;
            }
        }
    }

    /**
     * Marks, in place, the items whose room-and-coupon key is among the ItemMarks keys stored for
     * the ad id, so the serialized list carries the marks.
     */
    private void flagMatchedItems(JSONArray items, AdModel ad) {
        if (ad != null && items != null) {
            ItemMarks info = ServiceFactory.get(ad.getAdId(), ItemMarks.class);
            // Does nothing without stored marks or with an empty key set.
            if (info != null && !info.keys.isEmpty()) {
                String ownerId = ad.getRoomId();

                for (int i = 0; i < items.length(); ++i) {
                    try {
                        JSONObject itemObj = items.getJSONObject(i);
                        String coupon = itemObj.optString(StringDecoder.decode(new byte[]{}, 251));
                        // Each key is the room id, a separator and the item's coupon value. A
                        // failing item is skipped without affecting the others.
                        if (info.keys.contains(ownerId + StringCipher.decode(new byte[]{}, 11) + coupon)) {
                            itemObj.put(StringDecoder.decode(new byte[]{}, 180), 1);
                        }
                    } catch (Exception ignored) {
                    }
                }

            }
        }
    }

    /**
     * Maps slot or interaction types to enter-from names: 7, 8, 5 and 9 map to the merge enum
     * names, 3 and 4 share one value, 1, 2 and 6 have their own values, and anything else gives
     * NO_VALUE.
     */
    public static String enterFromName(int enterFrom) {
        if (enterFrom == 7) {
            return EnterFromMerge.AD_UNION_EXCITATION.lowerName();
        } else if (enterFrom == 8) {
            return EnterFromMerge.AD_UNION_INSERT.lowerName();
        } else if (enterFrom == 5) {
            return EnterFromMerge.AD_UNION_FEED.lowerName();
        } else if (enterFrom == 9) {
            return EnterFromMerge.AD_UNION_DRAW.lowerName();
        } else if (enterFrom == 1) {
            return StringCipher.decode(new byte[]{}, 225);
        } else if (enterFrom != 3 && enterFrom != 4) {
            if (enterFrom == 2) {
                return StringCipher.decode(new byte[]{}, 128);
            } else {
                return enterFrom == 6 ? StringDecoder.decode(new byte[]{}, 233) : EnterFromMerge.NO_VALUE.lowerName();
            }
        } else {
            return StringDecoder.decode(new byte[]{}, 71);
        }
    }

    public static String enterMethodName(int interactionType) {
        // Type 5 is the card method, 1 to 4 and 6 to 9 the cell method, and any other value, for
        // example 0, gives NO_VALUE.
        switch (interactionType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
                return EnterMethod.LIVE_CELL.lowerName();
            case 5:
                return EnterMethod.LIVE_CARD.lowerName();
            default:
                return EnterMethod.NO_VALUE.lowerName();
        }
    }
}
