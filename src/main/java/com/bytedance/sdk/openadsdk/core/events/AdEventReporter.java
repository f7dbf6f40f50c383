/*
 * Builds ad analytics events from an ad model and sends them through AdEvent.Builder. Almost every
 * public method funnels into sendEventCallback, which fills the builder's value and tag from the
 * model's ad id and ad tag and passes an EventCallback whose fill method adds the method's own
 * fields to the event's data object, often as a nested JSON that first goes through
 * AdSpecialCheck.process and is then stored as a string. reportAdStats and reportAdDetail are the
 * heavy paths: they collect device, privacy, SDK-setting and price fields, then fire tracking URLs
 * through AdEventReporter2.sendBatch when a device id exists, or through reportListEvent
 * otherwise. The static eventCount is the only shared state; reportAdStats raises it, writes it
 * into its event and uses it for a token event on every fifth count and for sampling. The async
 * variants run the same work on TaskExecutor.
 */
package com.bytedance.sdk.openadsdk.core.events;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.AppStatus;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.AdModelParser;
import com.bytedance.sdk.openadsdk.core.AdRecordManager;
import com.bytedance.sdk.openadsdk.core.AdRequestCounter;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdStats;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.LogHelper;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.admode.DeviceAdModeManager;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device.DeviceInfo3;
import com.bytedance.sdk.openadsdk.core.device.DeviceReporter;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.dislike.model.DislikeGroup;
import com.bytedance.sdk.openadsdk.core.dislike.model.DislikeItem;
import com.bytedance.sdk.openadsdk.core.frequency.AdInfoCache;
import com.bytedance.sdk.openadsdk.core.live.AdLiveChecker;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.plugin.PluginTracker;
import com.bytedance.sdk.openadsdk.core.settings.AdMaterialInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ClickExtra;
import com.bytedance.sdk.openadsdk.core.settings.MaterialInfo;
import com.bytedance.sdk.openadsdk.core.settings.PlayConfig;
import com.bytedance.sdk.openadsdk.core.settings.ReportConfig;
import com.bytedance.sdk.openadsdk.core.settings.SdkConfig;
import com.bytedance.sdk.openadsdk.core.settings4.DeviceInfoCollector;
import com.bytedance.sdk.openadsdk.core.stats.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveReportUtils;
import com.bytedance.sdk.openadsdk.crash.ReportInfoUtils;
import com.bytedance.sdk.openadsdk.eventjson.EventCallback;
import com.bytedance.sdk.openadsdk.feedback.dislike.base.DislikeEntry;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;
import com.bytedance.sdk.openadsdk.special.AdSpecialCheck;
import com.bytedance.sdk.openadsdk.token.TokenManager;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so callers never create an instance; the only state kept between calls
 * is eventCount.
 */
public class AdEventReporter {
    /**
     * Raised once per reportAdStats call that passes its null check and never reset. The value is
     * written into each such event, decides the every-fifth-call token event and is handed to
     * DeviceReporter.reportWithSampling. It is a plain static int changed with ++ from whichever
     * thread runs reportAdStats, including TaskExecutor threads started by reportAdStatsAsync.
     */
    public static int eventCount;

    /**
     * Writes the model's extra data into extras only when SdkVersion.isExtraInfoEnabled() is true,
     * the model has an AdExtraInfo and its data is non-empty; in every other case extras is left
     * as it was. eventName is accepted but plays no part in the result.
     */
    private static void putExtraInfo(AdModel adModel, String eventName, JSONObject extras) throws JSONException {
        if (!SdkVersion.isExtraInfoEnabled()) {
            return;
        }
        AdExtraInfo info = adModel.getExtraInfo();
        if (info != null) {
            String value = info.getExtraData();
            if (!TextUtils.isEmpty(value)) {
                extras.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 214), value);
            }
        }
    }

    /**
     * adModel must be non-null, because getMaterialInfo is called on it before anything else. The
     * method enriches extras with common fields and then sends through sendWithMapExtra.
     */
    public static void reportWithCommonParams(AdModel adModel, String eventName, String eventCategory, Map<String, Object> extras) {
        AdMaterialInfo adMaterialInfo = adModel.getMaterialInfo();
        // A null map is swapped for a new HashMap; a non-null map belongs to the caller and is
        // modified in place, so the caller sees the added fields afterwards.
        if (extras == null) {
            extras = new HashMap<>();
        }
        // The binding id is added only when the model carries material info; without it the event
        // simply lacks that field.
        if (adMaterialInfo != null) {
            extras.put(OO.oo0oOoOO(new byte[]{}, 173),
                    adMaterialInfo.getBindingId());
        }
        extras.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 220),
                DeviceInfo3.getCachedInfo());
        extras.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 67),
                AdSdkManager.getInstance().getAppId());
        extras.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 228),
                adModel.getLogExtraJson());
        // From here the enriched map follows the sendWithMapExtra path: copied into JSON, passed
        // through AdSpecialCheck.process and stored as a string.
        sendWithMapExtra(adModel, eventName, eventCategory, extras);
    }

    /**
     * Same result as sendWithMapExtra; the map is sent without any common fields added.
     */
    public static void sendEvent(AdModel adModel, String eventName, String eventCategory, Map<String, Object> extras) {
        sendWithMapExtra(adModel, eventName, eventCategory, extras);
    }

    /**
     * Public entry to putExtraInfo so the anonymous callbacks in reportAdStats and reportAdDetail
     * can add the extra data to the JSON they are building.
     */
    public static void putAdInfo(AdModel adModel, String eventName, JSONObject extras) throws JSONException {
        putExtraInfo(adModel, eventName, extras);
    }

    /**
     * Main show-event path. It sends one event carrying a JSON string of device, SDK and ad fields
     * plus price data, then fires show tracking URLs, live-ad reports and several follow-up
     * updates. A null model returns before the counter or eventCount change.
     */
    public static void reportAdStats(final AdModel adModel, final String eventName, final Map<String, Object> extras, Double cpmBidPrice) {
        if (adModel == null) return;
        // Counted before any event is built, so the request counter also moves when a later step
        // throws.
        AdRequestCounter.increment();
        // Whole seconds since the epoch minus the value from AppUtils.getRatingScore(adModel);
        // integer division drops the milliseconds first. For example, with a current time of 1000
        // s and a returned value of 940, loadDuration is 60.0. The value is fixed here, before the
        // event is built.
        final float loadDuration = Double.valueOf((System.currentTimeMillis() / 1000 - AppUtils.getRatingScore(adModel))).floatValue();
        // The token is computed once on the calling thread; when it is null, fill skips
        // ScreenUtils2.appendDeviceInfo.
        final String token = DeviceReporter.computeToken(eventName, DeviceInfo.getLastRefreshTime(), AppUtils.getExtraInt(adModel), ProcessUtils.isMainProcess());
        // Raised before the event is sent, so the first reported event carries 1, and the
        // every-fifth check below sees this new value.
        eventCount++;
        // The category is a fixed computed string, so every stats event shares one category
        // whatever eventName is.
        sendEventCallback(adModel, eventName, OO.oo0oOoOO(new byte[]{}, 250), new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                JSONObject json = new JSONObject();
                // Device info is collected for the type that AppUtils.getTypeFromName derives from
                // eventName and stored as a string, not as a nested object.
                json.put(OO.oo0oOoOO(new byte[]{}, 29),
                        DeviceInfoCollector.getDeviceInfo(AppContextHolder.getContext(), AppUtils.getTypeFromName(eventName)).toString());
                json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 71), adModel.isFlagged() ? 1 : 0);
                json.put(OO.oo0oOoOO(new byte[]{}, 47), adModel.getAdType());
                json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 144), adModel.getRenderMode());
                json.put(OO.oo0oOoOO(new byte[]{}, 161), adModel.getSource());
                // When extras lacks the checked key, a zero default is stored in the caller's map
                // before the copy, so the caller's map gains that entry.
                if (extras != null) {
                    if (!extras.containsKey(oo0oOoOO.oo0oOoOO(new byte[]{}, 57))) {
                        extras.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 28), 0);
                    }
                    // Copying after the fixed fields means an extras key with the same name
                    // replaces the flag, ad type, render mode or source written above.
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        json.put(entry.getKey(), entry.getValue());
                    }
                }
                // Milliseconds since AdStats.initElapsedTime on the elapsedRealtime clock, which
                // keeps counting through deep sleep and is not moved by wall-clock changes.
                json.put(OO.oo0oOoOO(new byte[]{}, 210), SystemClock.elapsedRealtime() - AdStats.initElapsedTime);
                // Inverted flag: 1 while AdStats.initialized is still false, 0 once it is true.
                json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 94), (!AdStats.initialized.get()) ? 1 : 0);
                // eventCount is read when fill runs, not captured at call time, so it is whatever
                // the counter holds at that moment.
                json.put(OO.oo0oOoOO(new byte[]{}, 241), eventCount);
                String userData = AdSdkManager.getInstance().getUserData();
                // User data is added only when non-empty; an empty or null value leaves the field
                // out.
                if (!TextUtils.isEmpty(userData)) {
                    json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 124),
                            userData);
                }
                // The marker field is written only when personalized ads are off; when they are
                // on, the field is absent rather than set to a value.
                if (!AdSdkManager.getInstance().isPersonalAdEnabled()) {
                    json.put(OO.oo0oOoOO(new byte[]{}, 77),
                            oo0oOoOO.oo0oOoOO(new byte[]{}, 3));
                }
                // Same pattern as above for the recommendation switch: the field appears only when
                // it is disabled.
                if (!AdSdkManager.getInstance().isRecommendEnabled()) {
                    json.put(OO.oo0oOoOO(new byte[]{}, 229),
                            oo0oOoOO.oo0oOoOO(new byte[]{}, 231));
                }
                json.put(OO.oo0oOoOO(new byte[]{}, 111),
                        AdSdkManager.getInstance().getThemeStatus());
                json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 148),
                        DeviceAdModeManager.getInstance().getMode());
                // 扩展信息字段
                putAdInfo(adModel, eventName, json);

                // The device info carrying the token is added only when computeToken returned a
                // value.
                if (token != null) {
                    ScreenUtils2.appendDeviceInfo(json, token);
                }

                json.put(OO.oo0oOoOO(new byte[]{}, 13),
                        AdLiveChecker.getInstance().getLiveState());
                // 特殊处理
                AdSpecialCheck.process(json, adModel);
                json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 137),
                        AppStatus.from(AppContextHolder.getContext()).getValue());
                // Nests the privacy policy values under their own key inside json, not inside
                // data.
                putDeviceStats(json);
                // PluginTracker.track is called each time fill runs, after the main JSON is built
                // and before it is stored.
                PluginTracker.track(adModel);
                // The whole detail JSON goes into data as one string; fields added to json after
                // this line would be lost.
                data.put(OO.oo0oOoOO(new byte[]{}, 142),
                        json.toString());
                // A negative duration, e.g. when the stored value is later than now, is recorded
                // as 0.
                data.putOpt(OO.oo0oOoOO(new byte[]{}, 3), (loadDuration > 0) ? loadDuration : 0);
                String price = adModel.getPrice();
                // Price fields are added only when the model's price string is non-empty;
                // otherwise the method goes straight to putRatio.
                if (!TextUtils.isEmpty(price)) {
                    try {
                        double value = Double.parseDouble(price);
                        // A zero or negative price records 0 and returns from fill, so putRatio
                        // below is not reached for this event.
                        if (value <= 0) {
                            data.put(OO.oo0oOoOO(new byte[]{}, 146), 0);
                            return;
                        }
                        // scale the price for SDK versions below 4400
                        if (SdkVersion.versionCode < 4400) {
                            // Worked example: a price string "0.25" parses to 0.25 and, under
                            // version code 4400, is stored as 25000.0; from 4400 on it is stored
                            // as 0.25.
                            value *= 100000.0;
                        }
                        data.put(OO.oo0oOoOO(new byte[]{}, 247), value);
                    } catch (Throwable e) {
                        // A price like "abc" throws NumberFormatException, which is caught here; 0
                        // is stored under a separate key, the trace is logged and putRatio still
                        // runs afterwards.
                        data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 173), 0);
                        LogUtils.printStackTrace(e);
                    }
                }
                putRatio(adModel, cpmBidPrice, data);
            }

            // Adds CPM price data only for CPM type 2. The bid price passed in wins; without it,
            // the model's own price entry is used, and only when the model reports a real price.
            // Any parse or JSON error is swallowed, so the event then lacks these fields instead
            // of failing.
            public void putRatio(final AdModel adModel, Double bidPrice, JSONObject json) {
                try {
                    Map<String, Object> cpmData = adModel.getCpmInfo();
                    if (cpmData == null) {
                        return;
                    }
                    Object cpmTypeObj = cpmData.get(OO.oo0oOoOO(new byte[]{}, 63));
                    if (cpmTypeObj == null) {
                        return;
                    }
                    // The type is parsed from the entry's string form, so "2" passes but "2.0"
                    // throws, and the throw is swallowed by the catch below.
                    int cpmType = Integer.parseInt(cpmTypeObj.toString());
                    if (cpmType != 2) {
                        return;
                    }
                    if (bidPrice != null) {
                        json.put(OO.oo0oOoOO(new byte[]{}, 69), bidPrice);
                    } else {
                        if (!adModel.hasRealPrice()) {
                            return;
                        }
                        Object priceObj = cpmData.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 157));
                        if (priceObj != null) {
                            // Parsed from the entry's string form; a non-numeric value throws and
                            // the catch leaves json without the price.
                            double realPrice = Double.parseDouble(priceObj.toString());
                            json.put(OO.oo0oOoOO(new byte[]{}, 82), realPrice);
                        }
                    }
                } catch (Throwable t) {
                }
            }
        });
        // This tracking step runs right after the event is handed to the builder, on the same
        // thread.
        String deviceId = AdDeviceInfo.getDeviceId();
        // Show tracking URLs; the click path in reportAdDetail uses getClickTrackingUrls instead.
        List<String> urlList = adModel.getShowTrackingUrls();
        // With a device id the URLs go out as a batch with the log key, ad id, event type and
        // extra string as query values plus a small event JSON; without one, reportListEvent sends
        // a single event listing the URLs, and only when the list is non-empty.
        if (!TextUtils.isEmpty(deviceId)) {
            HashMap<String, String> queries = new HashMap<>();
            queries.put(OO.oo0oOoOO(new byte[]{}, 68),
                    adModel.getLogKey());
            queries.put(OO.oo0oOoOO(new byte[]{}, 142),
                    adModel.getAdId());
            queries.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 86),
                    adModel.getEventType());
            queries.put(OO.oo0oOoOO(new byte[]{}, 81),
                    AppUtils.getAdExtraString(adModel));
            AdEventReporter2.sendBatch(deviceId, urlList, true, queries, buildEventJson(adModel, eventName, OO.oo0oOoOO(new byte[]{}, 82)));
        } else if (urlList != null && urlList.size() != 0) {
            reportListEvent(adModel, urlList, eventName, OO.oo0oOoOO(new byte[]{}, 212),
                    OO.oo0oOoOO(new byte[]{}, 76));
        }
        // Runs on counts 5, 10, 15 and so on; the event string is a fixed prefix plus the current
        // wall-clock milliseconds. Nothing is sent when TokenManager has no instance.
        if (eventCount % 5 == 0 && TokenManager.getInstance() != null) {
            TokenManager.getInstance().sendEvent(
                    OO.oo0oOoOO(new byte[]{}, 145)
                            + System.currentTimeMillis());
        }
        // A live ad is reported through AdLiveChecker; only a model that is not a live ad is
        // offered to LiveReportUtils, so at most one of the two reports runs.
        if (AdLiveChecker.getInstance().isLiveAd(adModel)) {
            AdLiveChecker.getInstance().report(
                    OO.oo0oOoOO(new byte[]{}, 114),
                    adModel, 0L);
        } else if (LiveReportUtils.isReportable(adModel)) {
            LiveReportUtils.reportClick(
                    oo0oOoOO.oo0oOoOO(new byte[]{}, 39),
                    adModel, 0L);
        }
        // These follow-up calls run in this order after the event and tracking steps, on the
        // calling thread, which is a TaskExecutor thread when reached through reportAdStatsAsync.
        AppUtils.runOnMainThread();
        ReportInfoUtils.refreshPluginState();
        AdLiveChecker.getInstance().refresh();
        AdSdkManager.getInstance().getMonitor().check();
        // The current eventCount goes into sampling, so sampling sees the count including this
        // call.
        DeviceReporter.reportWithSampling(eventCount, 1);
        // The model's record data is handed to AdRecordManager after every successful pass, and
        // AdInfoCache.preloadAd runs last.
        AdRecordManager.getInstance().record(adModel.getRecordData());
        AdInfoCache.preloadAd(adModel);
    }

    /**
     * Same result as sendWithMapExtra, with no extra fields added.
     */
    public static void sendLogEvent(AdModel adModel, String eventName, String eventCategory, Map<String, Object> extras) {
        sendWithMapExtra(adModel, eventName, eventCategory, extras);
    }

    /**
     * The only builder path here that needs no model: value and tag are passed in directly, so no
     * null check guards it.
     */
    public static void buildAndSend(String eventName, String eventCategory, String eventValue, String eventTag, EventCallback callback) {
        new AdEvent.Builder()
                .setValue(eventValue)
                .setTag(eventTag)
                .setEventName(eventName)
                .setCategory(eventCategory)
                .send(callback);
    }

    /**
     * Same result as sendWithMapExtra.
     */
    public static void sendEventWithParams(AdModel adModel, String eventName, String eventCategory, Map<String, Object> extras) {
        sendWithMapExtra(adModel, eventName, eventCategory, extras);
    }

    /**
     * Sends the duration as its own field and the extras as a string. Callers must pass non-null
     * extras, since only the model is checked before extras.toString() runs inside fill.
     */
    public static void reportWithDuration(final AdModel model, String eventName, String eventCategory, final long duration, final JSONObject extras) {
        if (model == null) {
            return;
        }
        sendEventCallback(model, eventName, eventCategory, new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                data.put(OO.oo0oOoOO(new byte[]{}, 41), duration);
                AdSpecialCheck.process(extras, model);
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 45), extras.toString());
            }
        });
    }

    /**
     * Delegates straight to sendWithMapExtra on the caller's thread; no executor is involved.
     */
    public static void sendEventAsync(AdModel adModel, String eventName, String eventCategory, Map<String, Object> extras) {
        sendWithMapExtra(adModel, eventName, eventCategory, extras);
    }

    /**
     * Sends an event that carries only value, tag, name and category, because the callback is
     * null.
     */
    public static void sendSimpleEvent(AdModel adModel, String eventName, String eventCategory) {
        sendEventCallback(adModel, eventName, eventCategory, null);
    }

    /**
     * The nested extra object is always empty, so the data field holds the string "{}" next to the
     * value.
     */
    public static void reportWithValue(AdModel model, String eventName, final long value) {
        sendEventCallback(model, eventName,
                OO.oo0oOoOO(new byte[]{},
                        9), new EventCallback() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                        data.put(oo0oOoOO.oo0oOoOO(new byte[]{},
                                137), value);
                        JSONObject extraData = new JSONObject();
                        data.putOpt(OO.oo0oOoOO(new byte[]{},
                                105), extraData.toString());
                    }
                });
    }

    /**
     * Extras go through setExtras rather than a callback, so AdSpecialCheck.process is not applied
     * to them; a null model drops the event.
     */
    public static void sendEventJson(AdModel model, String eventName, String eventCategory, JSONObject extras) {
        if (model == null) {
            return;
        }
        new AdEvent.Builder().setValue(model.getAdId())
                .setTag(model.getAdTag())
                .setEventName(eventName)
                .setCategory(eventCategory)
                .setExtras(extras)
                .send(null);
    }

    public static void sendMapEvent(AdModel model, String eventName, String eventCategory, Map<String, Object> extraData) {
        sendWithMapExtra(model, eventName, eventCategory, extraData);
    }

    /**
     * Central send step used by most methods here: a null model drops the event silently, and
     * otherwise the model's ad id and ad tag become the builder's value and tag. Callbacks add
     * their fields to the data object passed to fill.
     */
    public static void sendEventCallback(AdModel adModel, String eventName, String eventCategory, EventCallback callback) {
        if (adModel == null) return;

        new AdEvent.Builder()
                .setValue(adModel.getAdId())
                .setTag(adModel.getAdTag())
                .setEventName(eventName)
                .setCategory(eventCategory)
                .send(callback);
    }

    /**
     * The play info is stored as a nested object, not a string, unlike most callbacks in this
     * class; the time is capped before it is stored.
     */
    public static void reportTimedEvent(AdModel model, final String eventName, final long timeMs) {
        sendEventCallback(model, eventName, oo0oOoOO.oo0oOoOO(new byte[]{}, 58),
                new EventCallback() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                        JSONObject playInfo = new JSONObject();
                        playInfo.putOpt(OO.oo0oOoOO(new byte[]{}, 139),
                                OO.oo0oOoOO(new byte[]{}, 164));
                        playInfo.putOpt(OO.oo0oOoOO(new byte[]{}, 33), 0);
                        AdSpecialCheck.process(playInfo, model);
                        data.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{},
                                167), playInfo);
                        // Values above 600000 ms are capped: 900000 is stored as 600000, while
                        // 45000 stays 45000.
                        data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 152),
                                Math.min(timeMs, 600000L));
                    }
                });
    }

    /**
     * Both model and extras must be non-null or nothing is sent; extras is stored as a string and
     * skips AdSpecialCheck.process.
     */
    public static void sendJsonEvent(AdModel model, String eventName, final JSONObject extras) {
        if (model == null || extras == null) {
            return;
        }
        sendEventCallback(model, eventName,
                OO.oo0oOoOO(new byte[]{}, 38),
                new EventCallback() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                        data.put(OO.oo0oOoOO(new byte[]{},
                                116), extras.toString());
                    }
                });
    }

    /**
     * Combines setExtras with a caller-supplied callback, so the caller can add fields next to the
     * attached extras; the model is checked here and again in no other place.
     */
    public static void sendJsonEventCallback(AdModel model, String eventName, String eventCategory, JSONObject extraData, EventCallback callback) {
        if (model == null) {
            return;
        }
        new AdEvent.Builder()
                .setValue(model.getAdId())
                .setTag(model.getAdTag())
                .setEventName(eventName)
                .setCategory(eventCategory)
                .setExtras(extraData)
                .send(callback);
    }

    /**
     * Null extras still sends the event, just without the extra field. Non-null extras are passed
     * to AdSpecialCheck.process before being stored as a string.
     */
    public static void sendWithJsonExtra(final AdModel adModel, String eventName, String eventCategory, final JSONObject extras) {
        sendEventCallback(adModel, eventName, eventCategory, new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                if (extras == null) {
                    return;
                }
                // 特殊处理
                AdSpecialCheck.process(extras, adModel);
                data.put(OO.oo0oOoOO(new byte[]{}, 213),
                        extras.toString());
            }
        });
    }

    /**
     * The map is copied into a fresh JSONObject, so AdSpecialCheck.process works on the copy and
     * the caller's map is not touched. A null map still sends the event, without the extra field.
     */
    public static void sendWithMapExtra(final AdModel adModel, String eventName, String eventCategory, final Map<String, Object> extras) {
        sendEventCallback(adModel, eventName, eventCategory, new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                if (extras == null) return;
                JSONObject extraData = new JSONObject();
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    extraData.put(entry.getKey(), entry.getValue());
                }
                // 特殊处理
                AdSpecialCheck.process(extraData, adModel);
                data.put(OO.oo0oOoOO(new byte[]{}, 42),
                        extraData.toString());
            }
        });
    }

    /**
     * Hands the work to a StatsReportTask on TaskExecutor with a computed task name, so the caller
     * does not wait for the report.
     */
    public static void sendMapDispatch(final AdModel adModel, final String eventName, final Map<String, Object> extras) {
        TaskExecutor.submit(new StatsReportTask(
                OO.oo0oOoOO(new byte[]{}, 19),
                adModel, eventName, extras));
    }

    /**
     * Runs reportAdStats on a TaskExecutor thread; all arguments are captured as they are now, and
     * eventCount changes when the task runs, not when this method returns.
     */
    public static void reportAdStatsAsync(final AdModel adModel, final String eventName, final Map<String, Object> extras, final Double cpmBidPrice) {
        TaskExecutor.submit(new NamedRunnable(oo0oOoOO.oo0oOoOO(new byte[]{}, 177)) {
            @Override
            public void run() {
                reportAdStats(adModel, eventName, extras, cpmBidPrice);
            }
        });
    }

    /**
     * Sends a single event that lists all tracking URLs in one string, through sendFromJson with
     * the model's ad id and ad tag. urlList must be non-empty, as both callers ensure, and adModel
     * must be non-null.
     */
    private static void reportListEvent(AdModel adModel, List<String> urlList, String eventName, String eventCategory, String action) {
        JSONObject jsonEvent = new JSONObject();
        try {
            jsonEvent.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 165), action);
            jsonEvent.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 185), eventCategory);
            StringBuilder urlBuilder = new StringBuilder();
            // The string is a prefix, then each URL followed by a separator, with the last URL
            // followed by a closing suffix instead; for two URLs it is prefix + u1 + separator +
            // u2 + suffix.
            urlBuilder.append(oo0oOoOO.oo0oOoOO(new byte[]{}, 240));
            int size = urlList.size();
            for (int i = 0; i < size; i++) {
                urlBuilder.append(urlList.get(i));
                if (i == size - 1) {
                    urlBuilder.append(oo0oOoOO.oo0oOoOO(new byte[]{}, 58));
                } else {
                    urlBuilder.append(oo0oOoOO.oo0oOoOO(new byte[]{}, 202));
                }
            }
            jsonEvent.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 137), urlBuilder.toString());
            // The count is stored next to the joined string.
            jsonEvent.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 42), size);
        } catch (Exception e) {
            // ignore
        }
        sendFromJson(eventName, adModel.getAdId(), adModel.getAdTag(), jsonEvent);
    }

    public static void reportAdSource(AdModel adModel, String eventName, String eventCategory, Map<String, Object> extras) {
        sendWithMapExtra(adModel, eventName, eventCategory, extras);
    }

    /**
     * Reports a single dislike entry with a fixed filter id and the given word as its name; a null
     * model sends nothing.
     */
    public static void reportDislike(AdModel adModel, String filterWord) {
        if (adModel != null) {
            DislikeItem item = new DislikeItem();
            item.setFilterId(OO.oo0oOoOO(new byte[]{}, 46));
            item.setFilterName(filterWord);
            addDislikeItem(adModel.getDislikeGroup(), item);
        }
    }

    /**
     * Adds one long field to the event; a null model is rejected here before sendEventCallback.
     */
    public static void sendEventWithLong(AdModel model, String eventName, String eventCategory, final long value) {
        if (model == null) {
            return;
        }
        sendEventCallback(model, eventName, eventCategory, new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 23), value);
            }
        });
    }

    /**
     * Uses a fixed category. The nested extra holds device info for the type
     * AppUtils.getTypeFromName derives from eventName plus the duration, and is stored as a string
     * after AdSpecialCheck.process.
     */
    public static void sendTimedEvent(AdModel adModel, String eventName, final long duration) {
        sendEventCallback(adModel, eventName,
                oo0oOoOO.oo0oOoOO(new byte[]{}, 82), new EventCallback() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                        JSONObject extra = new JSONObject();
                        extra.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 46),
                                DeviceInfoCollector.getDeviceInfo(AppContextHolder.getContext(), AppUtils.getTypeFromName(eventName)).toString());
                        extra.put(OO.oo0oOoOO(new byte[]{}, 32), duration);
                        AdSpecialCheck.process(extra, adModel);
                        data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 147),
                                extra.toString());
                    }
                });
    }

    /**
     * Both model and extras must be non-null or nothing is sent; the duration goes in as a
     * top-level field and extras as a string.
     */
    public static void sendEventWithDurationJson(AdModel model, String eventName, String eventCategory, final long duration, final JSONObject extras) {
        if (model == null || extras == null) {
            return;
        }
        sendEventCallback(model, eventName, eventCategory, new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                data.put(OO.oo0oOoOO(new byte[]{}, 95), duration);
                AdSpecialCheck.process(extras, model);
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 94), extras.toString());
            }
        });
    }

    /**
     * The tag string becomes a top-level field, while the int value is nested inside a stringified
     * object; a null model sends nothing.
     */
    public static void reportIntEvent(final String tag, AdModel adModel, String eventName, final int value) {
        if (adModel == null) {
            return;
        }
        sendEventCallback(adModel, eventName, oo0oOoOO.oo0oOoOO(new byte[]{}, 222),
                new EventCallback() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                        JSONObject extra = new JSONObject();
                        extra.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 122), value);
                        data.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 78), extra.toString());
                        data.put(OO.oo0oOoOO(new byte[]{}, 175), tag);
                    }
                });
    }

    /**
     * Same result as sendSimpleEvent.
     */
    public static void sendEventSimple(AdModel adModel, String eventName, String eventCategory) {
        sendEventCallback(adModel, eventName, eventCategory, null);
    }

    /**
     * Acts as a toggle for a caller-held start time: with flag true it returns the current time as
     * a new start; with flag false it reports the time since startTime and returns 0 to clear it.
     * Example: startTime 1000 and now 1600 sends "600" as the tag of reportIntEvent and returns 0.
     */
    public static long reportElapsedIfNeeded(long startTime, boolean flag, AdModel adModel, String eventName, int index) {
        long passedTime;
        if (flag) {
            passedTime = System.currentTimeMillis();
        } else {
            passedTime = System.currentTimeMillis() - startTime;
            reportIntEvent(passedTime + "", adModel, eventName, index);
            passedTime = 0;
        }
        return passedTime;
    }

    /**
     * Same result as sendWithJsonExtra.
     */
    public static void sendJsonEventWithPayload(AdModel adModel, String eventName, String eventCategory, JSONObject extras) {
        sendWithJsonExtra(adModel, eventName, eventCategory, extras);
    }

    /**
     * Sends only when the settings enable cost reporting. The cost is the time since startTime in
     * milliseconds, and the event's category is chosen from eventName. eventName must be non-null,
     * because hashCode() is called on it.
     */
    public static void reportCostEvent(AdModel model, String eventName, long startTime) {
        if (!AppContextHolder.getSettings().isCostReportEnabled()) {
            return;
        }
        // Computed before the lookup, so the reported cost does not include the switch work below.
        final long costTime = System.currentTimeMillis() - startTime;
        // the event name is matched by its hash first, then by equality
        int index = -1;
        switch (eventName.hashCode()) {
            // A matching hash alone is not enough: the equals check guards against another name
            // with the same hash, which keeps index at -1.
            case -1695837674:
                if (eventName.equals(OO.oo0oOoOO(new byte[]{}, 26))) {
                    index = 0;
                }
                break;
            case -1364000502:
                if (eventName.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 156))) {
                    index = 4;
                }
                break;
            case -891990144:
                if (eventName.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 185))) {
                    index = 3;
                }
                break;
            case -764631662:
                if (eventName.equals(OO.oo0oOoOO(new byte[]{}, 123))) {
                    index = 5;
                }
                break;
            case -712491894:
                if (eventName.equals(OO.oo0oOoOO(new byte[]{}, 247))) {
                    index = 2;
                }
                break;
            case 1844104722:
                if (eventName.equals(OO.oo0oOoOO(new byte[]{}, 229))) {
                    index = 1;
                }
                break;
            case 1912999166:
                if (eventName.equals(OO.oo0oOoOO(new byte[]{}, 134))) {
                    index = 6;
                }
                break;
            default:
                break;
        }
        String eventType;
        // Each of the seven recognised names maps to its own category; any other name, index -1,
        // sends with an empty category.
        switch (index) {
            case 0:
                eventType = OO.oo0oOoOO(new byte[]{}, 226);
                break;
            case 1:
                eventType = oo0oOoOO.oo0oOoOO(new byte[]{}, 27);
                break;
            case 2:
                eventType = OO.oo0oOoOO(new byte[]{}, 43);
                break;
            case 3:
                eventType = OO.oo0oOoOO(new byte[]{}, 124);
                break;
            case 4:
                eventType = OO.oo0oOoOO(new byte[]{}, 233);
                break;
            case 5:
                eventType = OO.oo0oOoOO(new byte[]{}, 190);
                break;
            case 6:
                eventType = oo0oOoOO.oo0oOoOO(new byte[]{}, 142);
                break;
            default:
                eventType = "";
                break;
        }
        // The event still goes through sendEventCallback, so a null model drops it after the
        // lookup above.
        sendEventCallback(model, eventName, eventType, new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                data.put(OO.oo0oOoOO(new byte[]{}, 165), costTime);
            }
        });
    }

    /**
     * Reports only when startTime is positive and then returns 0 so the caller clears its start; a
     * zero or negative start is returned unchanged and nothing is sent. Example: startTime 2000
     * and now 2750 sends "750" and returns 0.
     */
    public static long reportElapsedTime(long startTime, AdModel adModel, String eventName, int index) {
        if (startTime > 0L) {
            reportIntEvent("" + (System.currentTimeMillis() - startTime), adModel, eventName, index);
            startTime = 0L;
        }
        return startTime;
    }

    /**
     * Reads name, value and tag from jsonData and sends only when all three are non-empty;
     * optString returns "" for a missing key, so a missing field also stops the send.
     */
    public static void reportParsedEvent(JSONObject jsonData, JSONObject extras) {
        if (jsonData == null) {
            return;
        }
        String eventName = jsonData.optString(OO.oo0oOoOO(new byte[]{}, 185));
        String eventValue = jsonData.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 4));
        String eventTag = jsonData.optString(OO.oo0oOoOO(new byte[]{}, 13));
        if (TextUtils.isEmpty(eventTag) || TextUtils.isEmpty(eventValue) || TextUtils.isEmpty(eventName)) {
            return;
        }
        sendFromJson(eventName, eventValue, eventTag, extras);
    }

    /**
     * Sends with a fixed category and no model; null extras sends the event without the extra
     * field.
     */
    public static void sendFromJson(String eventName, String eventValue, String eventTag, final JSONObject extras) {
        buildAndSend(eventName, OO.oo0oOoOO(new byte[]{}, 123), eventValue, eventTag, new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                if (extras == null) return;
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{},
                        23), extras.toString());
            }
        });
    }

    /**
     * The string is nested in an object that AdSpecialCheck.process sees before it is stored as a
     * string; a null extraInfo leaves that key out of the nested object.
     */
    public static void sendEventWithStrings(AdModel model, String eventName, String eventCategory, final String extraInfo) {
        sendEventCallback(model, eventName, eventCategory, new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                JSONObject extra = new JSONObject();
                extra.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 59), extraInfo);
                // 特殊处理
                AdSpecialCheck.process(extra, model);
                data.put(OO.oo0oOoOO(new byte[]{}, 175),
                        extra.toString());
            }
        });
    }

    /**
     * Detail and click path. The event carries the material JSON plus device, privacy and SDK
     * fields, then click tracking URLs are fired, with a batch or a URL list depending on the
     * device id and eventName. A null model or disabled=true returns before anything is computed.
     */
    public static void reportAdDetail(final String eventName, final AdModel model, final MaterialInfo materialInfo, final String eventCategory, final boolean isSuccess, final Map<String, Object> extraInfo, final int errorCode, boolean disabled) {
        if (model == null) {
            return;
        }
        if (disabled) {
            return;
        }
        // Same duration rule as in reportAdStats: whole seconds now minus the model's value from
        // AppUtils.getRatingScore, clamped to 0 below when negative.
        final float loadDuration = Double.valueOf(System.currentTimeMillis() / 1000 - AppUtils.getRatingScore(model)).floatValue();
        // The arguments are passed in swapped order: the builder's event name is eventCategory and
        // its category is eventName.
        sendEventCallback(model, eventCategory, eventName, new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                // Without material info, only the load duration goes into data.
                if (materialInfo != null) {
                    JSONObject dataContainer = materialInfo.toJson();
                    dataContainer.put(OO.oo0oOoOO(new byte[]{}, 137),
                            DeviceInfoCollector.getDeviceInfo(AppContextHolder.getContext(), AppUtils.getTypeFromName(eventCategory)).toString());
                    dataContainer.put(OO.oo0oOoOO(new byte[]{}, 9), isSuccess);
                    // Only the codes 1 and 2 are recorded; 0, negatives and anything above 2 are
                    // left out.
                    if (errorCode > 0 && errorCode <= 2) {
                        dataContainer.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 45), errorCode);
                    }
                    ScreenUtils2.appendDeviceInfo(dataContainer, "");
                    // extraInfo is copied after the device and success fields, so it can replace
                    // them, while every field written after the loop replaces any extraInfo key of
                    // the same name.
                    if (extraInfo != null) {
                        for (Map.Entry<String, Object> entry : extraInfo.entrySet()) {
                            dataContainer.put(entry.getKey(), entry.getValue());
                        }
                    }
                    // 扩展信息
                    putAdInfo(model, eventCategory, dataContainer);
                    dataContainer.putOpt(OO.oo0oOoOO(new byte[]{},
                            178), SdkConfig.getReportParams(model));
                    dataContainer.put(OO.oo0oOoOO(new byte[]{},
                            169), AdSdkManager.getInstance().getUserData());
                    // As in reportAdStats, these markers appear only when the matching switch is
                    // off.
                    if (!AdSdkManager.getInstance().isPersonalAdEnabled()) {
                        dataContainer.put(oo0oOoOO.oo0oOoOO(new byte[]{},
                                226), OO.oo0oOoOO(new byte[]{}, 242));
                    }
                    if (!AdSdkManager.getInstance().isRecommendEnabled()) {
                        dataContainer.put(oo0oOoOO.oo0oOoOO(new byte[]{},
                                79), OO.oo0oOoOO(new byte[]{}, 135));
                    }
                    dataContainer.put(oo0oOoOO.oo0oOoOO(new byte[]{},
                            7), AdSdkManager.getInstance().getThemeStatus());
                    dataContainer.put(OO.oo0oOoOO(new byte[]{},
                            121), AdLiveChecker.getInstance().getState());
                    dataContainer.put(oo0oOoOO.oo0oOoOO(new byte[]{},
                            87), DeviceAdModeManager.getInstance().getMode());
                    dataContainer.put(OO.oo0oOoOO(new byte[]{},
                            225), model.isFlagged() ? 1 : 0);
                    dataContainer.put(oo0oOoOO.oo0oOoOO(new byte[]{},
                            253), model.getAdType());
                    dataContainer.put(OO.oo0oOoOO(new byte[]{},
                            44), model.getRenderMode());
                    dataContainer.put(oo0oOoOO.oo0oOoOO(new byte[]{},
                            0), model.getSource());
                    // 特殊广告处理
                    AdSpecialCheck.process(dataContainer, model);
                    // The privacy block is added after AdSpecialCheck.process, so process does not
                    // see it.
                    putDeviceStats(dataContainer);
                    data.put(OO.oo0oOoOO(new byte[]{},
                            175), dataContainer.toString());
                }
                // Added for every event from this method, whether or not material info was
                // present.
                data.putOpt(OO.oo0oOoOO(new byte[]{},
                        167), (loadDuration > 0) ? loadDuration : 0);
            }
        });
        String deviceId = AdDeviceInfo.getDeviceId();
        // Click tracking URLs, not the show URLs used by reportAdStats.
        List<String> urlList = model.getClickTrackingUrls();
        // A batch is sent only when a device id exists and eventName equals one specific string;
        // the list fallback needs a non-empty URL list and a different specific eventName, so
        // other names fire no tracking at all.
        if (!TextUtils.isEmpty(deviceId) && OO.oo0oOoOO(new byte[]{}, 110).equals(eventName)) {
            HashMap<String, String> queries = new HashMap<>();
            queries.put(OO.oo0oOoOO(new byte[]{}, 195),
                    model.getLogKey());
            queries.put(OO.oo0oOoOO(new byte[]{}, 215),
                    model.getAdId());
            queries.put(OO.oo0oOoOO(new byte[]{}, 130),
                    model.getEventType());
            queries.put(OO.oo0oOoOO(new byte[]{},
                    154), AppUtils.getAdExtraString(model));
            AdEventReporter2.sendBatch(deviceId, urlList, true, queries, buildEventJson(model, eventCategory,
                    oo0oOoOO.oo0oOoOO(new byte[]{}, 179)));
        } else if (urlList != null && urlList.size() != 0 && oo0oOoOO.oo0oOoOO(new byte[]{},
                241).equals(eventName)) {
            reportListEvent(model, urlList, eventCategory, OO.oo0oOoOO(new byte[]{}, 68),
                    OO.oo0oOoOO(new byte[]{}, 228));
        }
        if (eventName == oo0oOoOO.oo0oOoOO(new byte[]{}, 238)) {
            if (LiveReportUtils.isReportable(model)) {
                LiveReportUtils.reportClick(
                        OO.oo0oOoOO(new byte[]{}, 89),
                        model, 0L);
            }
            AdLiveChecker.getInstance().onAdClicked(model);
        }
        // Called with fixed arguments on every pass that got past the null and disabled checks.
        DeviceReporter.reportWithSampling(1, 2);
        // Debug-only log of the event name and ad id; it does not affect what is sent.
        if (LogUtils.isDebug()) {
            LogUtils.debug(
                    oo0oOoOO.oo0oOoOO(new byte[]{}, 107),
                    oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o000Oo0(eventName)
                            .append(oo0oOoOO.oo0oOoOO(new byte[]{}, 180)).append(model.getAdId()).toString());
        }
    }

    /**
     * Fixed event name and category; the nested object holds two fixed entries and is stored as an
     * object after AdSpecialCheck.process.
     */
    public static void reportAdInfo(AdModel adModel) {
        sendEventCallback(adModel, OO.oo0oOoOO(new byte[]{}, 231),
                oo0oOoOO.oo0oOoOO(new byte[]{},
                        128), new EventCallback() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                        JSONObject extra = new JSONObject();
                        // Key and value come from the same call with the same arguments, so they
                        // are equal strings.
                        extra.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{},
                                85), oo0oOoOO.oo0oOoOO(new byte[]{},
                                85));
                        extra.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{},
                                176), 0);
                        AdSpecialCheck.process(extra, adModel);
                        data.putOpt(OO.oo0oOoOO(new byte[]{},
                                196), extra);
                    }
                });
    }

    /**
     * JSON errors are caught inside fill, so the event still goes out, without the nested field,
     * instead of letting the exception leave fill.
     */
    public static void reportIntValue(AdModel model, String eventName, final int value) {
        sendEventCallback(model, eventName,
                oo0oOoOO.oo0oOoOO(new byte[]{},
                        234), new EventCallback() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                        try {
                            JSONObject extra = new JSONObject();
                            extra.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 28), value);
                            AdSpecialCheck.process(extra, model);
                            data.putOpt(OO.oo0oOoOO(new byte[]{}, 81), extra.toString());
                        } catch (Exception e) {
                            LogUtils.printStackTrace(e);
                        }
                    }
                });
    }

    /**
     * Takes a JSONObject despite the name; both arguments must be non-null, and extras is stored
     * as a string without AdSpecialCheck.process.
     */
    public static void sendJsonEventWithPayloadMap(final AdModel model, String eventName, final JSONObject extras) {
        if (model == null || extras == null) {
            return;
        }
        sendEventCallback(model, eventName, OO.oo0oOoOO(new byte[]{}, 53), new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 246), extras.toString());
            }
        });
    }

    /**
     * Reports the time since loadDuration, a start timestamp in ms, with a fixed name and
     * category, but only for models AdModel.isVideoImageMode accepts; a null model or other mode
     * sends nothing.
     */
    public static void reportDuration(long loadDuration, AdModel model) {
        if (model == null) {
            return;
        }
        if (!AdModel.isVideoImageMode(model)) {
            return;
        }
        long duration = 0;
        // A zero or negative start yields 0; otherwise, for example, a start of 5000 with now at
        // 5800 yields 800.
        if (loadDuration > 0) {
            duration = System.currentTimeMillis() - loadDuration;
        }
        final long finalDuration = duration;
        sendEventCallback(model,
                OO.oo0oOoOO(new byte[]{}, 0),
                OO.oo0oOoOO(new byte[]{}, 215), new EventCallback() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                        JSONObject extra = new JSONObject();
                        extra.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 201), finalDuration);
                        AdSpecialCheck.process(extra, model);
                        data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 78), extra.toString());
                    }
                });
    }

    /**
     * Convenience overload: the model's ad tag, ad id and event type fill the first three fields.
     * adModel must be non-null.
     */
    public static JSONObject buildEventJson(AdModel adModel, String tag, String type) {
        return buildEventJson(adModel.getAdTag(), adModel.getAdId(), adModel.getEventType(), tag, type);
    }

    /**
     * Builds a flat five-field JSON used as the event payload for AdEventReporter2.sendBatch.
     */
    public static JSONObject buildEventJson(String eventName, String eventValue, String eventType, String mEventTag, String label) {
        JSONObject eventData = new JSONObject();
        try {
            eventData.put(OO.oo0oOoOO(new byte[]{}, 22), eventName);
            eventData.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 51), eventValue);
            eventData.put(OO.oo0oOoOO(new byte[]{},
                    228), eventType);
            eventData.put(OO.oo0oOoOO(new byte[]{}, 205), mEventTag);
            eventData.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 76), label);
        } catch (Exception e) {
        }
        return eventData;
    }

    /**
     * The nested object holds the start time, the cached device info and the app id, and is stored
     * as a string after AdSpecialCheck.process.
     */
    public static void sendEventWithTime(AdModel model, String eventName, final String eventCategory, final long startTime) {
        if (model == null) {
            return;
        }
        sendEventCallback(model, eventName, eventCategory, new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                JSONObject extra = new JSONObject();
                extra.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 68), startTime);
                extra.put(OO.oo0oOoOO(new byte[]{}, 116), DeviceInfo3.getCachedInfo());
                extra.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 247), AdSdkManager.getInstance().getAppId());
                AdSpecialCheck.process(extra, model);
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 229), extra.toString());
            }
        });
    }

    /**
     * The nested object is built before sending, on the caller's thread; an empty or null extra
     * leaves it empty, and it is stored as an object, not a string.
     */
    public static void sendEventWithStringExtra(final AdModel model, String eventName, String eventCategory, final String extra) {
        JSONObject extraInfo = new JSONObject();
        try {
            if (!TextUtils.isEmpty(extra)) {
                extraInfo.put(OO.oo0oOoOO(new byte[]{}, 96),
                        extra);
                // 处理特殊广告类型
                AdSpecialCheck.process(extraInfo, model);
            }
        } catch (Throwable th) {
            // 忽略
        }
        sendEventCallback(model, eventName, eventCategory, new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                data.put(OO.oo0oOoOO(new byte[]{}, 66), extraInfo);
            }
        });
    }

    /**
     * Duration and count are always top-level fields; the map, when given, is copied into a new
     * object, processed and stored as a string.
     */
    public static void sendEventWithMetrics(final AdModel model, String eventName, String eventCategory, final long duration, final int count, final Map<String, Object> extraInfo) {
        sendEventCallback(model, eventName, eventCategory, new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                data.put(OO.oo0oOoOO(new byte[]{}, 153), duration);
                data.put(OO.oo0oOoOO(new byte[]{}, 145), count);
                if (extraInfo != null) {
                    JSONObject extra = new JSONObject();
                    for (Map.Entry<String, Object> entry : extraInfo.entrySet()) {
                        extra.put(entry.getKey(), entry.getValue());
                    }
                    // 处理特殊广告类型
                    AdSpecialCheck.process(extra, model);
                    data.put(OO.oo0oOoOO(new byte[]{}, 36), extra.toString());
                }
            }
        });
    }

    /**
     * Both model and extras must be non-null; value goes in as a top-level field and extras as a
     * string after AdSpecialCheck.process.
     */
    public static void sendEventWithLongJson(final AdModel model, String eventName, String eventCategory, final long value, final JSONObject extras) {
        if (model == null || extras == null) {
            return;
        }
        sendEventCallback(model, eventName, eventCategory, new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 68), value);
                // 处理特殊广告类型
                AdSpecialCheck.process(extras, model);
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 208), extras.toString());
            }
        });
    }

    /**
     * Sends without a model: errorMsg becomes the value and adId the tag, so no null check guards
     * the send.
     */
    public static void sendErrorLog(String errorMsg, String adId, String eventName, String eventCategory) {
        new AdEvent.Builder()
                .setEventName(eventName)
                .setCategory(eventCategory)
                .setValue(errorMsg)
                .setTag(adId)
                .send(null);
        // Debug-only log line built from the event name, category and message.
        if (LogUtils.isDebug()) {
            String logTag = oo0oOoOO.oo0oOoOO(new byte[]{}, 184);
            StringBuilder logBuilder = new StringBuilder(OO.oo0oOoOO(new byte[]{}, 12));
            logBuilder.append(eventName);
            oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oo0o0O0O(new byte[]{}, 248, logBuilder,
                    eventCategory);
            LogUtils.debug(logTag, logBuilder.append(OO.oo0oOoOO(new byte[]{}, 2)).append(errorMsg).toString());
        }
    }

    /**
     * model must be non-null, because getMaterialInfo is called before any check. extraData stays
     * null when there is neither material info nor a throwable, and sendWithJsonExtra then sends
     * the event without extras.
     */
    public static void reportThrowable(AdModel model, String eventName, String eventCategory, Throwable throwable) {
        JSONObject extraData = null;
        AdMaterialInfo materialInfo = model.getMaterialInfo();
        if (materialInfo != null) {
            try {
                extraData = new JSONObject();
                extraData.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 110),
                        materialInfo.getBindingId());
            } catch (Throwable th) {
            }
        }
        // Android's JSONObject.put drops the key for a null value, so a throwable with no message
        // yields an empty object, sent as "{}".
        if (throwable != null) {
            if (extraData == null) {
                extraData = new JSONObject();
            }
            try {
                extraData.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 9),
                        throwable.getMessage());
            } catch (Exception ex) {
            }
        }
        sendWithJsonExtra(model, eventName, eventCategory, extraData);
    }

    /**
     * The id is a top-level field and the string is nested; putOpt skips a null extra, which
     * leaves "{}".
     */
    public static void sendLongStringEvent(AdModel model, String eventName, final long modelId, final String extra) {
        sendEventCallback(model, eventName,
                OO.oo0oOoOO(new byte[]{},
                        232), new EventCallback() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                        data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 66), modelId);
                        JSONObject extraJson = new JSONObject();
                        extraJson.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 208), extra);
                        data.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 102), extraJson.toString());
                    }
                });
    }

    /**
     * putOpt leaves out a null message, so only the count may remain in the nested string.
     */
    public static void sendIntStringEvent(AdModel model, String eventName, final int count, final String message) {
        sendEventCallback(model, eventName,
                oo0oOoOO.oo0oOoOO(new byte[]{}, 209), new EventCallback() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                        JSONObject extra = new JSONObject();
                        extra.putOpt(OO.oo0oOoOO(new byte[]{}, 58), count);
                        extra.putOpt(OO.oo0oOoOO(new byte[]{}, 77), message);
                        data.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 72), extra.toString());
                    }
                });
    }

    /**
     * All three values are nested under one key as a string; putOpt skips null tag or type values.
     */
    public static void sendTripleEvent(AdModel model, String eventName, final int height, final String eventTag, final String eventType) {
        sendEventCallback(model, eventName,
                oo0oOoOO.oo0oOoOO(new byte[]{}, 76), new EventCallback() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                        JSONObject extra = new JSONObject();
                        extra.putOpt(OO.oo0oOoOO(new byte[]{},
                                226), height);
                        extra.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{},
                                166), eventTag);
                        extra.putOpt(OO.oo0oOoOO(new byte[]{},
                                42), eventType);
                        data.putOpt(OO.oo0oOoOO(new byte[]{}, 13), extra.toString());
                    }
                });
    }

    /**
     * Sends material details only when the model is non-null and reporting is enabled for it; the
     * reported material type may be changed from status based on the deep link.
     */
    public static void reportMaterialEvent(final AdModel model, String eventName, final int width, final int height, final int status, final boolean material) {
        if (model == null) {
            return;
        }
        if (!model.isReportEnabled()) {
            return;
        }
        sendEventCallback(model, eventName, OO.oo0oOoOO(new byte[]{},
                136), new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                JSONObject extra = new JSONObject();
                int materialType = status;
                int modelId = model.getLandingMode();
                extra.put(OO.oo0oOoOO(new byte[]{}, 163), modelId);
                extra.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 199), width);
                extra.put(OO.oo0oOoOO(new byte[]{}, 101), height);
                extra.put(OO.oo0oOoOO(new byte[]{}, 217), PlayConfig.getType(model));
                extra.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 42), material);
                ReportConfig reportConfig = model.getReportConfig();
                if (reportConfig != null) {
                    extra.putOpt(OO.oo0oOoOO(new byte[]{},
                            84), reportConfig.toJson());
                }
                ClickExtra clickExtra = model.getClickExtra();
                if (clickExtra != null) {
                    String deepLink = clickExtra.getDeepLinkUrl();
                    // Deep links longer than 500 characters are cut to their first 500 before
                    // being stored and checked.
                    if (deepLink.length() > 500) {
                        deepLink = deepLink.substring(0, 500);
                    }
                    extra.put(oo0oOoOO.oo0oOoOO(new byte[]{},
                            34), deepLink);
                    // The type becomes 2 only when the link starts with neither of the two
                    // prefixes, landing mode is 1 and status is non-zero; for example, status 1
                    // with landing mode 1 and a link matching no prefix reports 2, while status 0
                    // stays 0.
                    if (!deepLink.startsWith(oo0oOoOO.oo0oOoOO(new byte[]{}, 244))
                            && !deepLink.startsWith(oo0oOoOO.oo0oOoOO(new byte[]{}, 143))
                            && modelId == 1 && materialType != 0) {
                        materialType = 2;
                    }
                }
                extra.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 222), materialType);
                data.putOpt(OO.oo0oOoOO(new byte[]{}, 39), extra.toString());
            }
        });
    }

    /**
     * JSON errors are caught inside fill and logged, so the event is still sent without the nested
     * field.
     */
    public static void reportStatusEvent(AdModel model, String eventName, final int statusCode) {
        sendEventCallback(model, eventName, oo0oOoOO.oo0oOoOO(new byte[]{}, 165), new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                try {
                    JSONObject extra = new JSONObject();
                    extra.put(OO.oo0oOoOO(new byte[]{}, 25), statusCode);
                    AdSpecialCheck.process(extra, model);
                    data.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{},
                            85), extra.toString());
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                }
            }
        });
    }

    /**
     * The nested object holds the result and, when a report config exists, its event type; a null
     * model sends nothing.
     */
    public static void reportFeedbackEvent(final int result, String eventName, final AdModel model) {
        if (model == null) {
            return;
        }
        sendEventCallback(model, eventName, oo0oOoOO.oo0oOoOO(new byte[]{}, 54), new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                JSONObject extra = new JSONObject();
                extra.put(OO.oo0oOoOO(new byte[]{},
                        122), result);
                ReportConfig reportConfig = model.getReportConfig();
                if (reportConfig != null) {
                    extra.put(OO.oo0oOoOO(new byte[]{},
                            244), reportConfig.getEventType());
                }
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 226), extra.toString());
            }
        });
    }

    /**
     * The nested object always holds a single entry with the value 1, stored as a string.
     */
    public static void reportTagEvent(String eventName, final AdModel model) {
        if (model == null) {
            return;
        }
        sendEventCallback(model, eventName, OO.oo0oOoOO(new byte[]{},
                150), new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                JSONObject extra = new JSONObject();
                extra.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 72), 1);
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 129), extra.toString());
            }
        });
    }

    /**
     * Nests the privacy policy values under one key of config. The extra policies are added only
     * when that map is non-empty, and a JSON error leaves config without the block.
     */
    public static void putDeviceStats(JSONObject config) {
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put(OO.oo0oOoOO(new byte[]{},
                    237), AdSdkManager.getInstance().getPrivacyConfig().getLocationPolicy());
            deviceInfo.put(OO.oo0oOoOO(new byte[]{},
                    171), AdSdkManager.getInstance().getPrivacyConfig().getPhoneStatePolicy());
            deviceInfo.put(OO.oo0oOoOO(new byte[]{},
                    27), AdSdkManager.getInstance().getPrivacyConfig().getWifiStatePolicy());
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{},
                    164), AdSdkManager.getInstance().getPrivacyConfig().getStoragePolicy());
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{},
                    174), AdSdkManager.getInstance().getPrivacyConfig().getDeviceIdPolicy());
            deviceInfo.put(OO.oo0oOoOO(new byte[]{},
                    96), AdSdkManager.getInstance().getPrivacyConfig().getOaidPolicy());
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{},
                    15), AdSdkManager.getInstance().getPrivacyConfig().getAndroidIdPolicy());
            if (AdSdkManager.getInstance().getPrivacyConfig().getExtraPolicies() != null && !AdSdkManager.getInstance().getPrivacyConfig().getExtraPolicies().isEmpty()) {
                JSONObject extraJson = new JSONObject();
                for (Map.Entry<String, Object> entry : AdSdkManager.getInstance().getPrivacyConfig().getExtraPolicies().entrySet()) {
                    extraJson.put(entry.getKey(), entry.getValue());
                }
                deviceInfo.put(OO.oo0oOoOO(new byte[]{},
                        223), extraJson);
            }
            // 设置到config中
            config.put(OO.oo0oOoOO(new byte[]{},
                    114), deviceInfo);
        } catch (JSONException e) {
        }
    }

    /**
     * Sends the caller's data JSON as the event's extras after filling defaults: the value falls
     * back to the ad id, the label to a fixed string and the tag to the ad tag. Nothing is sent
     * when eventName is empty or the model or data is null.
     */
    public static void reportWithContext(final Context context, AdModel adModel, String eventCategory, String eventName, JSONObject data) {
        if (TextUtils.isEmpty(eventName) || adModel == null || data == null) return;
        // opt returns null for a missing key, which triggers the fallback.
        Object value = data.opt(OO.oo0oOoOO(new byte[]{},
                255));
        if (value == null) {
            value = adModel.getAdId();
        }
        // optString returns "" for a missing key, so a missing label also gets the default.
        String label = data.optString(OO.oo0oOoOO(new byte[]{}, 6));
        if (TextUtils.isEmpty(label)) {
            label = OO.oo0oOoOO(new byte[]{}, 175);
        }
        Object refer = data.opt(OO.oo0oOoOO(new byte[]{},
                157));
        if (refer == null) {
            refer = adModel.getAdTag();
        }
        // These writes modify the caller's data object; the caller sees the network type, the two
        // fixed entries and the category afterwards.
        try {
            data.putOpt(OO.oo0oOoOO(new byte[]{},
                    251), NetworkUtils.getNetworkType(context));
            data.putOpt(OO.oo0oOoOO(new byte[]{}, 43),
                    OO.oo0oOoOO(new byte[]{}, 20));
            data.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{},
                    56), OO.oo0oOoOO(new byte[]{}, 21));
            data.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{},
                    113), eventCategory);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // value cannot be null after the fallback unless getAdId() itself returns null, in which
        // case an empty string is used.
        String tag = value == null ? "" : value.toString();
        String label2 = refer != null ? refer.toString() : "";
        // As in reportAdDetail, the builder's event name is eventCategory and its category is
        // eventName; the callback adds nothing.
        new AdEvent.Builder()
                .setValue(tag)
                .setAction(label)
                .setTag(label2)
                .setEventName(eventCategory)
                .setExtras(data)
                .setCategory(eventName)
                .send(new EventCallback() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                    }
                });
    }

    /**
     * Fixed name and category; the duration is nested and stored as a string after
     * AdSpecialCheck.process.
     */
    public static void sendEventWithObject(final long duration, final AdModel adModel) {
        if (adModel == null) {
            return;
        }
        sendEventCallback(adModel,
                oo0oOoOO.oo0oOoOO(new byte[]{}, 186),
                oo0oOoOO.oo0oOoOO(new byte[]{}, 66), new EventCallback() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                        JSONObject extra = new JSONObject();
                        extra.put(OO.oo0oOoOO(new byte[]{}, 71), duration);
                        AdSpecialCheck.process(extra, adModel);
                        data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 0), extra.toString());
                    }
                });
    }

    /**
     * The event name comes from AppUtils.getInteractionTypeName; a null appInfo sends the event
     * without the field, and otherwise appInfo is stored as an object.
     */
    public static void sendJsonWithAdInfo(final AdModel adModel, final String appLabel, final JSONObject appInfo) {
        sendEventCallback(adModel, AppUtils.getInteractionTypeName(adModel), appLabel, new EventCallback() {
            @Override
            public void fill(JSONObject data) throws JSONException {
                if (appInfo == null) return;
                // 处理特殊广告类型
                AdSpecialCheck.process(appInfo, adModel);
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 204), appInfo);
            }
        });
    }

    /**
     * eventTag is written into the caller's extras object, so the caller sees it afterwards; value
     * is always stored, extras only when non-null.
     */
    public static void sendEventWithExtras(AdModel adModel, String eventName, final long value, final JSONObject extras, final String eventTag) {
        sendEventCallback(adModel, eventName,
                oo0oOoOO.oo0oOoOO(new byte[]{}, 110),
                new EventCallback() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                        if (extras != null) {
                            extras.putOpt(OO.oo0oOoOO(new byte[]{}, 177), eventTag);
                            data.putOpt(OO.oo0oOoOO(new byte[]{}, 0), extras.toString());
                        }
                        data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 184), value);
                    }
                });
    }

    /**
     * Wraps the single entry in a one-element list for the dislike reporter; the debug log reads
     * the group's title.
     */
    public static void addDislikeItem(DislikeGroup group, DislikeEntry itemData) {
        List<DislikeEntry> items = new ArrayList<>();
        items.add(itemData);
        AppContextHolder.getDislikeReporter().report(group, items);
        if (LogUtils.isDebug()) {
            LogUtils.debug(oo0oOoOO.oo0oOoOO(new byte[]{}, 239),
                    OO.oo0oOoOO(new byte[]{}, 223) + group.getTitle());
        }
    }

    /**
     * extra must be non-null, since optString is called on it first. The start and end times are
     * sent as value and extra value, and extra is attached through setExtras.
     */
    public static void reportLoadTime(String eventName, String eventValue, String eventCategory, final long startTime, final long endTime, JSONObject extra) {
        String t = extra.optString(oo0oOoOO.oo0oOoOO(new byte[]{},
                218));
        // Same seconds arithmetic as in reportAdStats, using the value AppUtils.getDoubleFromUrl
        // returns for the string read from extra; it is computed before the event is built.
        float loadDuration = Double.valueOf(System.currentTimeMillis() / 1000 - AppUtils.getDoubleFromUrl(t)).floatValue();
        new AdEvent.Builder()
                .setEventName(eventValue)
                .setCategory(eventCategory)
                .setAction(eventName)
                .setValue(String.valueOf(startTime))
                .setExtraValue(String.valueOf(endTime))
                .setExtras(extra)
                .send(new EventCallback() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                        JSONObject extraInfo = new JSONObject();
                        // If data already holds a string under this key, it is parsed and
                        // extended; otherwise a new object is used. A string that is not valid
                        // JSON throws JSONException out of fill.
                        String extraString = data.optString(OO.oo0oOoOO(new byte[]{}, 230), null);
                        if (extraString != null) {
                            extraInfo = new JSONObject(extraString);
                        }
                        extraInfo.put(OO.oo0oOoOO(new byte[]{}, 122),
                                DeviceInfoCollector.getDeviceInfo(AppContextHolder.getContext(), AppUtils.getTypeFromName(eventValue)).toString());
                        extraInfo.put(OO.oo0oOoOO(new byte[]{}, 109), 1);
                        data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 62), extraInfo.toString());
                        data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 167), eventValue);
                        // The load duration is added only for one specific category and is clamped
                        // to 0 when negative.
                        if (OO.oo0oOoOO(new byte[]{}, 199).equals(eventCategory)) {
                            data.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 4), (loadDuration > 0) ? loadDuration : 0);
                        }
                    }
                });
        if (LogUtils.isDebug()) {
            LogUtils.debug(oo0oOoOO.oo0oOoOO(new byte[]{},
                    155), OO.oo0oOoOO(new byte[]{}, 93));
        }
    }

    /**
     * Parses a model from jsonStr and sends the duration for it. Any parse error is swallowed, and
     * a null model then returns before sending and before the cache is reset.
     */
    public static void reportParsedEvent(long duration, String eventName, String jsonStr) {
        AdModel model = null;
        try {
            model = AdModelParser.parse(new JSONObject(jsonStr));
        } catch (Throwable th) {
            // ignore parse error
        }
        if (model == null) return;

        sendEventCallback(model, eventName, OO.oo0oOoOO(new byte[]{}, 10),
                new EventCallback() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                        data.put(OO.oo0oOoOO(new byte[]{}, 233), duration);
                    }
                });

        // reset cached values
        AdCache cache = LogHelper.getCache();
        // The two cache entries are reset only after a successful parse, to 0L and an empty
        // string.
        cache.put(OO.oo0oOoOO(new byte[]{}, 166), 0L);
        cache.put(OO.oo0oOoOO(new byte[]{}, 118), "");
    }

    /**
     * The event name comes from AppUtils.getInteractionTypeName, and the given eventName goes into
     * the nested object instead; a null model, eventName or derived name sends nothing.
     */
    public static void sendSpecialAdInfo(final AdModel adModel, final String eventName) {
        if (adModel == null || eventName == null) return;
        String channel = AppUtils.getInteractionTypeName(adModel);
        if (channel == null) return;

        sendEventCallback(adModel, channel,
                oo0oOoOO.oo0oOoOO(new byte[]{}, 190),
                new EventCallback() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                        JSONObject extra = new JSONObject();
                        extra.put(oo0oOoOO.oo0oOoOO(new byte[]{},
                                75), eventName);
                        ScreenUtils2.appendDeviceInfo(extra, "");
                        AdSpecialCheck.process(extra, adModel);
                        data.put(OO.oo0oOoOO(new byte[]{},
                                189), extra);
                    }
                });
    }

    public static void reset(AdModel adModel) {
    }
}
