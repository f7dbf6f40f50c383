/*
 * Connects live-room ad actions to the inherited callback: each query builds a request with
 * RequestBuilder or MiscHelper, where an integer selector picks the operation, and turns the typed
 * reply into a status code, with a fixed default when the reply is missing or of another type.
 * startLive checks readiness through getPlayStatus and asks the callback to open a URL from
 * buildUrl, which wraps buildParams. It may then fall back to a deep link, and it reports the
 * outcome with reportOpenResult. Events travel from onEvent to a background task, then to
 * dispatchEvent and sendLogEvent, which turns buildParams output into JSON for a type 4 request.
 * Each method that calls the callback checks it for null first, except handleAction.
 */
package com.bytedance.sdk.openadsdk.core.live.deeplink2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.strings.codec.base.StringDecoder;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.live.LiveUtils;
import com.bytedance.sdk.openadsdk.core.live.deeplink.DeepLinkHandler;
import com.bytedance.sdk.openadsdk.core.live.reward.BaseRewardPage;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ClickExtra;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveReportUtils;
import com.bytedance.sdk.openadsdk.crash.AdTypeInfo;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import app.util.strings.codec.core.TextDecoder;
import app.util.text.helper.MiscHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 通过回调处理直播间跳转和事件上报的广告插件
 */
public class LiveAdPlugin extends BaseDeepLinkHandler {

    /**
     * Appends the map from buildParams to a fixed base URI through LiveUtils.appendParams. A null
     * ad gives "", and if parsing or appending throws, the error and a warning are logged and ""
     * is returned.
     */
    private String buildUrl(AdModel ad, Map<String, Object> params) {
        if (ad == null) {
            return "";
        }
        Map<String, String> queryParams = buildParams(ad, params);
        StringBuilder baseUrl = new StringBuilder(TextDecoder.decode(new byte[]{}, 214));
        try {
            Uri target = LiveUtils.appendParams(Uri.parse(baseUrl.toString()), queryParams);
            LogUtils.d(StringDecoder.decode(new byte[]{}, 112), new StringBuilder(StringDecoder.decode(new byte[]{}, 116)).append(target.toString()).toString());
            return target.toString();
        } catch (Throwable th) {
            LogUtils.e(th);
        }
        LogUtils.w(StringDecoder.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 36));
        return "";
    }

    /**
     * A static entry point that forwards to the private sendLogEvent; onEvent's background
     * runnable calls it.
     */
    public static void dispatchEvent(LiveAdPlugin plugin, String event, AdModel adModel, long eventValue) {
        plugin.sendLogEvent(event, adModel, eventValue);
    }

    @Override
    public int getRewardState(AdModel ad) {
        // With no callback, or on any failure, the state is 0.
        if (callback != null) {
            long minPrice = this.getPrice(ad);
            // A price of 0 short-circuits to 1 without asking the callback.
            if (minPrice == 0) {
                return 1;
            }
            try {
                Bundle bundle = new Bundle();
                bundle.putLong(TextDecoder.decode(new byte[]{}, 128), minPrice);
                // Type 3 query with selector 2; the bundle carries the price. A non-Integer reply
                // falls through to 0.
                Object result = callback.apply(RequestBuilder.create().setType(3).setResultType(Object.class).put(0, Integer.valueOf(2)).put(1, bundle).build());
                if (result instanceof Integer) {
                    return (Integer) result;
                }
            } catch (Throwable th) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, 248), th);
            }
        }
        return 0;
    }

    @Override
    public int getLiveState() {
        // The flag stays false, so the result is 1, when the callback is null, throws, or returns
        // anything other than a Boolean; only a true reply gives 2.
        boolean isLive = false;
        if (callback != null) {
            try {
                Object getLiveState = callback.apply(RequestBuilder.create().setType(3).setResultType(Object.class).put(0, Integer.valueOf(3)).build());
                if (getLiveState instanceof Boolean) {
                    isLive = (Boolean) getLiveState;
                }
            } catch (Throwable th) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, 216), th);
            }
        }
        if (isLive) {
            return 2;
        }
        return 1;
    }

    @Override
    public JSONObject getExtra() {
        // Returns the inherited field itself, so callers share and can change the same object.
        return this.extraJson;
    }

    @Override
    public String getSessionId() {
        if (callback != null) {
            try {
                // Type 3 query with selector 4; any reply that is not a String, and any failure,
                // gives null.
                Object sessionId = callback.apply(RequestBuilder.create().setType(3).setResultType(Object.class).put(0, Integer.valueOf(4)).build());
                if (sessionId instanceof String) {
                    return (String) sessionId;
                }
            } catch (Throwable th) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, 80), th);
            }
        }
        return null;
    }

    @Override
    public boolean isLiveReady() {
        // Ready only when the play status is exactly 2; the fallback status 0 counts as not ready.
        return getPlayStatus() == 2;
    }

    @Override
    public int startLive(Context context, AdModel ad, Map<String, Object> params) {
        // Rejected input returns -1 before anything is reported.
        if (context == null || ad == null) {
            return -1;
        }
        if (!canHandle(ad)) {
            LogUtils.d(TextDecoder.decode(new byte[]{}, 45), TextDecoder.decode(new byte[]{}, 31));
            return -1;
        }
        // With null params the URL is ""; a stored value that is not a String would fail the cast.
        String url = params != null ? (String) params.get(StringDecoder.decode(new byte[]{}, 36)) : "";
        int adType = ad.getAdType();
        boolean isAvailable = isLiveReady();
        // Default state 1 is returned when no callback exists.
        int openState = 1;
        if (!isAvailable) {
            // Not ready: the result is reported with 1 as the fourth argument and, as the fifth, 1
            // for ad type 7 or 2 otherwise (for example, type 5 gives 2), then 1 is returned
            // without contacting the callback.
            reportOpenResult(ad, url, adType, 1, adType == 7 ? 1 : 2);
            return 1;
        }
        int openResult;
        if (callback != null) {
            openResult = 0;
            // Selector 0 request carrying the URL from buildUrl; a null reply is treated as state
            // 0, meaning opened.
            Object apply = callback.apply(MiscHelper.createConfigBuilder(0, Integer.class).put(0, buildUrl(ad, params)).build());
            if (apply != null) {
                openState = (Integer) apply;
            } else {
                openState = 0;
            }
            if (openState == 0) {
                // Only when isDirectOpen allows it is openDeepLink tried; if that returns 0,
                // DeepLinkHandler opens the URL, and an exception there turns the result into 3.
                // Otherwise openResult stays 0.
                if (isDirectOpen(ad, 0)) {
                    openResult = openDeepLink(ad);
                    if (openResult == 0) {
                        try {
                            new DeepLinkHandler().setUrl(url).open(context, ad);
                        } catch (Exception e) {
                            LogUtils.e(e);
                            openResult = 3;
                        }
                    }
                }
            } else {
                // Any nonzero state from the callback is reported as result 3.
                openResult = 3;
            }
            LogUtils.d(StringDecoder.decode(new byte[]{}, 141), openState == 0
                    ? StringDecoder.decode(new byte[]{}, 115)
                    : new StringBuilder(TextDecoder.decode(new byte[]{}, 102)).append(openState).toString());
        } else {
            // With no callback the result reported is 1.
            openResult = 1;
        }
        // Unlike the not-ready path, the ad type is passed as the fourth argument here.
        reportOpenResult(ad, url, adType, adType, openResult);
        // Returns the callback's state, not openResult.
        return openState;
    }

    private void sendLogEvent(String event, AdModel adModel, long eventValue) {
        try {
            // Without a callback nothing is sent.
            if (callback == null) {
                return;
            }
            // Picks selected entries from buildParams and copies them, under other keys, into the
            // base report map from LiveReportUtils.
            Map params = buildParams(adModel, null);
            Map reportParams = LiveReportUtils.buildReportParams(AppContextHolder.getContext());
            // org.json drops a key whose value is null, so entries missing from params are left
            // out of the JSON.
            reportParams.put(TextDecoder.decode(new byte[]{}, 46), params.get(TextDecoder.decode(new byte[]{}, 220)));
            reportParams.put(StringDecoder.decode(new byte[]{}, 6), params.get(TextDecoder.decode(new byte[]{}, 249)));
            reportParams.put(StringDecoder.decode(new byte[]{}, 34), params.get(StringDecoder.decode(new byte[]{}, 157)));
            reportParams.put(StringDecoder.decode(new byte[]{}, 75), params.get(TextDecoder.decode(new byte[]{}, 99)));
            reportParams.put(StringDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 170));
            reportParams.put(TextDecoder.decode(new byte[]{}, 144), params.get(TextDecoder.decode(new byte[]{}, 189)));
            // The event value is sent as a decimal string; 42 becomes "42".
            reportParams.put(StringDecoder.decode(new byte[]{}, 87), "" + eventValue);
            reportParams.put(StringDecoder.decode(new byte[]{}, 133), TextDecoder.decode(new byte[]{}, 241));
            reportParams.put(StringDecoder.decode(new byte[]{}, 120), params.get(TextDecoder.decode(new byte[]{}, 94)));
            JSONObject json = new JSONObject();
            for (Map.Entry entry : (Set<Map.Entry>) reportParams.entrySet()) {
                json.put((String) entry.getKey(), entry.getValue());
            }
            // Type 4 request carrying the event name and the JSON; its reply is ignored.
            callback.apply(RequestBuilder.create().setType(4).setResultType(Void.class).put(0, event).put(1, json).build());
        } catch (Throwable th) {
            // Failures are swallowed and logged only in debug builds.
            if (LogUtils.isDebug()) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, 12), TextDecoder.decode(new byte[]{}, 53), th);
            }
        }
    }

    /**
     * Builds the string parameters shared by buildUrl and sendLogEvent; a null ad gives an empty
     * map.
     */
    public Map<String, String> buildParams(AdModel adModel, Map<String, Object> extraParams) {
        HashMap result = new HashMap();
        if (adModel == null) {
            return result;
        }
        // The request id is always present for a non-null ad.
        result.put(TextDecoder.decode(new byte[]{}, 116), adModel.getRequestId());
        // Label and report tag come from selectors 1 and 2, both keyed by interaction type; the
        // second also gets whether LiveReportUtils deems the ad reportable. A null reply stores a
        // null value.
        if (callback != null) {
            int interactionType = AppUtils.getInteractionType(adModel);
            String label = (String) callback.apply(MiscHelper.createConfigBuilder(1, String.class).put(0, Integer.valueOf(interactionType)).build());
            String reportTag = (String) callback.apply(MiscHelper.createConfigBuilder(2, String.class).put(0, Integer.valueOf(interactionType)).put(1, Boolean.valueOf(LiveReportUtils.isReportable(adModel))).build());
            result.put(TextDecoder.decode(new byte[]{}, 19), label);
            result.put(TextDecoder.decode(new byte[]{}, 120), reportTag);
        }
        // Two fixed entries are added to every non-null ad's map.
        result.put(TextDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 31));
        result.put(StringDecoder.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 91));
        // The merged JSON is stored only when non-empty.
        String mergedJson = mergeJsonParams(adModel, adModel.getRawJsonExtra(), extraParams);
        if (!TextUtils.isEmpty(mergedJson)) {
            result.put(StringDecoder.decode(new byte[]{}, 171), mergedJson);
        }
        ClickExtra clickExtra = adModel.getClickExtra();
        // The remaining entries come from the click deep link, and only when one is set.
        if (clickExtra != null && !TextUtils.isEmpty(clickExtra.getDeepLinkUrl())) {
            try {
                Uri uri = Uri.parse(clickExtra.getDeepLinkUrl());
                // A query parameter of the deep link is parsed as a JSON payload; a missing or
                // malformed value ends in the catch below.
                JSONObject payload = new JSONObject(uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 137)));
                String innerJson = payload.optString(TextDecoder.decode(new byte[]{}, 94));
                JSONObject wrapper = new JSONObject();
                // When the payload holds a non-empty inner JSON string, it is extended with
                // payload and query fields, the SDK version and a constant. It is then stored both
                // directly and inside the wrapper.
                if (!TextUtils.isEmpty(innerJson)) {
                    JSONObject innerObject = new JSONObject(innerJson);
                    innerObject.put(StringDecoder.decode(new byte[]{}, 229), payload.optString(StringDecoder.decode(new byte[]{}, 240)));
                    innerObject.put(TextDecoder.decode(new byte[]{}, 63), LiveUtils.getQueryParam(uri, StringDecoder.decode(new byte[]{}, 159)));
                    innerObject.put(TextDecoder.decode(new byte[]{}, 211), LiveUtils.getQueryParam(uri, TextDecoder.decode(new byte[]{}, 92)));
                    innerObject.put(StringDecoder.decode(new byte[]{}, 70), LiveUtils.getQueryParam(uri, StringDecoder.decode(new byte[]{}, 241)));
                    innerObject.put(StringDecoder.decode(new byte[]{}, 144), AdSdkManager.getInstance().getSdkVersion());
                    innerObject.put(TextDecoder.decode(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 223));
                    result.put(TextDecoder.decode(new byte[]{}, 164), innerObject.toString());
                    wrapper.put(StringDecoder.decode(new byte[]{}, 146), innerObject.toString());
                }
                // optString yields "" for an absent field, so this entry is always written, as is
                // the wrapper, even without inner JSON.
                String extraValue = payload.optString(StringDecoder.decode(new byte[]{}, 72));
                wrapper.put(StringDecoder.decode(new byte[]{}, 63), extraValue);
                result.put(StringDecoder.decode(new byte[]{}, 102), extraValue);
                result.put(StringDecoder.decode(new byte[]{}, 64), wrapper.toString());
                // The first query key is preferred; the second is read only when the first is
                // empty.
                String fallbackParam = LiveUtils.getQueryParam(uri, TextDecoder.decode(new byte[]{}, 182));
                if (TextUtils.isEmpty(fallbackParam)) {
                    fallbackParam = LiveUtils.getQueryParam(uri, StringDecoder.decode(new byte[]{}, 165));
                }
                result.put(StringDecoder.decode(new byte[]{}, 239), fallbackParam);
                // This entry is added only when its query value is non-empty.
                String optionalParam = LiveUtils.getQueryParam(uri, StringDecoder.decode(new byte[]{}, 3));
                if (!TextUtils.isEmpty(optionalParam)) {
                    result.put(TextDecoder.decode(new byte[]{}, 190), optionalParam);
                }
                result.put(TextDecoder.decode(new byte[]{}, 239), LiveUtils.getQueryParam(uri, StringDecoder.decode(new byte[]{}, 126)));
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
        return result;
    }

    @Override
    public int getPlayStatus() {
        if (callback != null) {
            try {
                // Type 3 query with selector 1; no callback, a non-Integer reply or a failure
                // gives 0.
                Object playStatus = callback.apply(RequestBuilder.create().setType(3).setResultType(Object.class).put(0, Integer.valueOf(1)).build());
                if (playStatus instanceof Integer) {
                    return (Integer) playStatus;
                }
            } catch (Throwable th) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, 229), th);
            }
        }
        return 0;
    }

    @Override
    public boolean isAvailable(AdModel ad) {
        // Both the ad check and a callback are required.
        return canHandle(ad) && callback != null;
    }

    @Override
    public void onEvent(final String event, final AdModel ad, final long eventValue) {
        // Logging runs on TaskExecutor, so onEvent returns before the callback receives the event.
        TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 245)) {
            @Override
            public void run() {
                LiveAdPlugin.dispatchEvent(LiveAdPlugin.this, event, ad, eventValue);
            }
        });
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int reportFailure(AdModel ad, LiveCallback liveCallback, String source) {
        // Null ad, empty room id or missing callback each return -1 without a request.
        if (ad == null) {
            return -1;
        }
        if (TextUtils.isEmpty(ad.getRoomId())) {
            return -1;
        }
        if (this.callback == null) {
            return -1;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString(TextDecoder.decode(new byte[]{}, 198), ad.getRoomId());
            // Selector 5 with the room id in a bundle; a null reply maps to 4 and a non-Integer
            // reply to -1.
            Object result = callback.apply(RequestBuilder.create().setType(3).setResultType(Object.class).put(0, Integer.valueOf(5)).put(1, bundle).build());
            if (result == null) {
                return 4;
            }
            if (result instanceof Integer) {
                return (Integer) result;
            }
        } catch (Throwable th) {
        }
        return -1;
    }

    @Override
    public boolean isSupported() {
        // Always reports support.
        return true;
    }

    @Override
    public int preload(Context context, AdModel ad, Map<String, Object> params) {
        // Always -1, the same code startLive returns for rejected input.
        return -1;
    }

    @Override
    public int handleAction(String action) {
        // Selector 6 with the action in a bundle. A null callback throws inside the try, so the
        // result is 0, as for a non-Integer reply.
        try {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, 219), action);
            Object result = callback.apply(RequestBuilder.create().setType(3).setResultType(Object.class).put(0, Integer.valueOf(6)).put(1, bundle).build());
            if (result instanceof Integer) {
                return (Integer) result;
            }
        } catch (Throwable th) {
        }
        return 0;
    }

    @Override
    public void onMediaState(String name, boolean enabled) {
    }

    @Override
    public int setPlayerState(BaseRewardPage baseRewardPage, boolean enabled) {
        // Always 0; the page and flag are ignored.
        return 0;
    }

    @Override
    public void setListener(AdTypeInfo adTypeInfo) {
    }
}
