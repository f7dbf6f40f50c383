/*
 * Decides for each ad whether and how to preload its page config, requests it with a signed body,
 * and reports the outcome to a listener and as a stats event. load stores the ad and listener,
 * then dispatch picks a result code and either finishes at once or calls requestAd with type 1, 2
 * or 3. requestAd may arm a timeout on the shared handler before sending, and the response reaches
 * handleConfig. The timeout task and the response handler each check the other's flag before
 * acting. Every finish writes state onto the ad, notifies the listener, sends stats, and then
 * release drops the listener and cancels the timeout.
 */
package com.bytedance.sdk.openadsdk.core.cache.page;

import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.component.utils.CodecUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.strings.helper.internal.StringTable;
import app.util.text.helper.MiscHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageLoader {

    private AdModel currentAd;
    private PreloadListener listener;
    /**
     * Set by the timeout task. Once it is true, handleConfig ignores any response.
     */
    private final AtomicBoolean timedOut = new AtomicBoolean(false);
    /**
     * Set when handleConfig accepts a response. After that the timeout task does nothing.
     */
    private final AtomicBoolean requested = new AtomicBoolean(false);
    /**
     * Branch code chosen by dispatch. It stays -1 until set, is returned by load and is reported
     * in stats.
     */
    private int resultCode = -1;
    /**
     * Holds the finish code passed to finishWithCode or finishWithStatus, such as 100002, rather
     * than a duration. finishFailed leaves it unchanged.
     */
    private long durationMs = -1;
    /**
     * startTime and loadStart come from the caller's setters. responseTime is stamped with the
     * wall clock in reportStats.
     */
    private long startTime = -1;
    private long loadStart = -1;
    private long responseTime = -1;
    /**
     * Used only to pick the event type name for stats.
     */
    private int adType;
    /**
     * Set only when a page reports not loaded.
     */
    private String errorMessage;
    // Finishes with code 100003 unless a response was handled first.
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (requested.get()) {
                return;
            }
            timedOut.set(true);
            onTimeout(PageLoader.this, 100003L);
        }
    };

    public PageLoader(int adType) {
        this.adType = adType;
    }

    /**
     * These three differ only in the request type sent: 3 for preloaded, 2 for cache and 1 for a
     * new ad. handleConfig applies snapshot data only for types 2 and 3.
     */
    private void loadPreloaded(AdModel ad, PreloadListener listener) {
        requestAd(3, ad, listener);
    }

    private void loadFromCache(AdModel ad, PreloadListener listener) {
        requestAd(2, ad, listener);
    }

    private void loadNewAd(AdModel ad, PreloadListener listener) {
        requestAd(1, ad, listener);
    }

    // Sets the result code from the preload config and either finishes at once or requests the page config.
    private void dispatch(AdModel ad, PreloadListener listener) {
        JSONObject preloadConfig = ad.getPreloadConfig();
        if (preloadConfig == null) {
            setResultCode(-1);
            finishFailed();
            return;
        }
        // Missing keys count as 0. Branches in order: extra code IDs present gives 1 and skips; a
        // show count of 0 gives 3 with a new load if prefetch is on, otherwise 2 with finish
        // 100002.
        int enabled = preloadConfig.optInt(StringDecoder.decode(new byte[]{}, 150), 0);
        int showCount = preloadConfig.optInt(StringDecoder.decode(new byte[]{}, 8), 0);
        boolean prefetchOnZero = preloadConfig.optInt(StringTable.decode(new byte[]{}, 248), 0) == 1;
        if (enabled == 0) {
            setResultCode(0);
            finishFailed();
        } else if (!TextUtils.isEmpty(ad.getExtraCodeIds())) {
            setResultCode(1);
            finishFailed();
        } else if (showCount == 0) {
            if (prefetchOnZero) {
                setResultCode(3);
                loadNewAd(ad, listener);
            } else {
                setResultCode(2);
                finishWithCode(100002L);
            }
        } else {
            // When the interval is positive, the gap between now in seconds and the rating score
            // decides the branch. Example: interval 600, now 1000, score 700 gives a gap of 300,
            // which is within, so result code 4 when prefetch is off or 6 when it is on. A gap
            // outside the interval gives 5 (cache) or 7 (preloaded).
            long switchInterval = preloadConfig.optLong(StringDecoder.decode(new byte[]{}, 226), 0);
            boolean withinInterval = false;
            if (switchInterval > 0) {
                double score = AppUtils.getRatingScore(ad);
                long currentTimeSeconds = System.currentTimeMillis() / 1000;
                double interval = Math.abs(currentTimeSeconds - score);
                withinInterval = interval <= switchInterval;
            }
            if (withinInterval) {
                if (!prefetchOnZero) {
                    setResultCode(4);
                    finishWithCode(100002L);
                } else {
                    setResultCode(6);
                    loadNewAd(ad, listener);
                }
            } else {
                if (!prefetchOnZero) {
                    setResultCode(5);
                    loadFromCache(ad, listener);
                } else {
                    setResultCode(7);
                    loadPreloaded(ad, listener);
                }
            }
        }
    }

    private void requestAd(final int type, final AdModel ad, final PreloadListener listener) {
        JSONObject preloadConfig = ad.getPreloadConfig();
        // A zero or missing timeout arms no timer, so only a response can end the load.
        long timeout = preloadConfig == null ? 0 : preloadConfig.optLong(StringDecoder.decode(new byte[]{}, 94), 0);
        if (timeout > 0) {
            HandlerUtils.getHandler().postDelayed(timeoutTask, timeout);
        }
        JSONObject request = buildRequestBody(type, ad);
        AppContextHolder.get().requestPageConfig(request, new BaseRewardPage<PageConfig>() {
            @Override
            public void onResponse(PageConfig result, long timeConsumed, long responseTime) {
                // Exceptions from handleConfig, including a bid info string that is not JSON, are
                // logged and not rethrown.
                try {
                    onCallback(PageLoader.this, type, ad, result, timeConsumed);
                } catch (Exception e) {
                    LogUtils.logError(e);
                    e.getMessage();
                }

            }
        });
    }

    /**
     * The body holds a one-element array with the signed ad plus the request type. A JSON error
     * leaves a partly filled body.
     */
    private JSONObject buildRequestBody(int type, AdModel adModel) {
        JSONObject body = new JSONObject();
        JSONArray ads = new JSONArray();
        try {
            JSONObject signedAd = buildSignedBody(adModel, type);
            ads.put(signedAd);
            body.put(StringTable.decode(new byte[]{}, 97), ads);
            body.put(StringTable.decode(new byte[]{}, 23), type);
        } catch (JSONException e) {
            e.getMessage();
        }
        return body;
    }

    /**
     * Returns without finishing if the timeout already fired. Otherwise it marks the response as
     * accepted, which stops a later timeout from finishing a second time.
     */
    private void handleConfig(int type, AdModel ad, PageConfig result, long timeConsumed) throws JSONException {
        if (timedOut.get()) {
            return;
        }
        requested.set(true);
        // A missing result or one whose code lies in the checked range ends with the received status.
        if (result == null || result.isValid()) {
            finishWithStatus(false, timeConsumed);
            return;
        }
        // The callback's second value must equal 20000 to go on. Any other value ends with 100001.
        if (timeConsumed != 20000L) {
            finishWithCode(100001L);
            return;
        }
        // The same key as PageConfig.parse. An empty code ID or redirect URL gives no key and ends
        // with 100004.
        String key = PageConfig.buildKey(ad.getCodeId(), ad.getRedirectUrl());
        Map<String, JSONObject> pages = result.pages;
        JSONObject page = TextUtils.isEmpty(key) ? null : pages.get(key);
        if (page == null) {
            finishWithCode(100004L);
            return;
        }
        if (!page.has(StringTable.decode(new byte[]{}, 225))) {
            finishWithCode(100005L);
            return;
        }
        // For cache types 2 and 3, success needs both a snapshot ID and bid info. The bid info is
        // parsed as a JSON object and merged into the ad's existing extra params, with its keys
        // overwriting any that match.
        if (page.optBoolean(StringTable.decode(new byte[]{}, 129))) {
            if (type == 2 || type == 3) {
                String snapshotId = page.optString(StringDecoder.decode(new byte[]{}, 159));
                String bidInfo = page.optString(StringTable.decode(new byte[]{}, 94));
                if (TextUtils.isEmpty(snapshotId) || TextUtils.isEmpty(bidInfo)) {
                    finishWithCode(100006L);
                    return;
                }
                ad.setSnapshotId(snapshotId);
                ad.setExtraParams(jsonToMap(new JSONObject(bidInfo), ad.getExtraParams()));
            }
            finishWithStatus(true, 100000L);
        } else {
            errorMessage = page.optString(StringDecoder.decode(new byte[]{}, 241));
            finishWithStatus(false, 100007L);
        }
    }

    /**
     * The ad is updated before the listener runs, so the listener sees the preload state and code.
     */
    private void finishFailed() {
        reportTiming();
        AdModel ad = currentAd;
        if (listener != null) {
            listener.onPreloadSkipped();
        }
        reportStats(ad);
        release();
    }

    /**
     * durationMs takes the code before reportTiming copies it onto the ad.
     */
    private void finishWithCode(long code) {
        durationMs = code;
        reportTiming();
        AdModel ad = currentAd;
        if (listener != null) {
            listener.onPreloadFailed();
        }
        reportStats(ad);
        release();
    }

    private void finishWithStatus(boolean isLoaded, long code) {
        durationMs = code;
        reportTiming();
        AdModel ad = currentAd;
        if (listener != null) {
            listener.onPreloadFinished(isLoaded, code);
        }
        reportStats(ad);
        release();
    }

    private void setResponseTime(long duration) {
        responseTime = duration;
    }

    /**
     * Clearing the listener means any later finish notifies no one. Removing the task stops a
     * pending timeout from firing.
     */
    public void release() {
        listener = null;
        HandlerUtils.getHandler().removeCallbacks(timeoutTask);
    }

    /**
     * Returns the code set synchronously by dispatch even while a request is still pending. For
     * immediate outcomes, the listener has already been called by then.
     */
    public long load(AdModel ad, PreloadListener listener) {
        this.listener = listener;
        currentAd = ad;
        dispatch(ad, listener);
        return resultCode;
    }

    private void setResultCode(int loaderResultCode) {
        resultCode = loaderResultCode;
    }

    public void setLoadStart(long loadStart) {
        this.loadStart = loadStart;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    private void reportTiming() {
        AdModel ad = currentAd;
        if (ad != null) {
            ad.setPreloadState(resultCode);
            ad.setPreloadCode(durationMs);
        }
    }

    /**
     * Result code 0 (preload disabled) sends no event. Each cost is clamped to -1 when negative.
     * Example: start 1000, loadStart 1200, now 1500 gives 200, 300 and 500. Exceptions are
     * swallowed, so stats never block finishing.
     */
    private void reportStats(AdModel ad) {
        setResponseTime(System.currentTimeMillis());
        if (resultCode == 0) {
            return;
        }
        JSONObject stats = new JSONObject();
        try {
            String typeName = AppUtils.getTypeName(adType);
            long costLoad = loadStart - startTime;
            costLoad = costLoad < 0 ? -1 : costLoad;
            stats.put(StringDecoder.decode(new byte[]{}, 31), costLoad);
            long costResponse = responseTime - loadStart;
            costResponse = costResponse < 0 ? -1 : costResponse;
            stats.put(StringTable.decode(new byte[]{}, 161), costResponse);
            long costTotal = responseTime - startTime;
            costTotal = costTotal < 0 ? -1 : costTotal;
            stats.put(StringDecoder.decode(new byte[]{}, 220), costTotal);
            stats.put(StringDecoder.decode(new byte[]{}, 186), resultCode);
            stats.put(StringDecoder.decode(new byte[]{}, 51), durationMs);
            stats.put(StringTable.decode(new byte[]{}, 153), errorMessage);
            if (ad != null) {
                stats.put(StringDecoder.decode(new byte[]{}, 95), ad.getPreloadConfig() == null ? -1 : ad.getPreloadConfig().optLong(StringDecoder.decode(new byte[]{}, 6), 0L));
            }
            AdEventReporter.sendJsonEventWithPayloadMap(ad, typeName, stats);
        } catch (Exception ignored) {

        }
    }

    /**
     * Static entry points through which the response callback and the timeout task reach instance
     * methods.
     */
    public static void onCallback(PageLoader loader, int type, AdModel ad, PageConfig config, long timeConsumed) throws JSONException {
        loader.handleConfig(type, ad, config, timeConsumed);
    }

    public static void onTimeout(PageLoader loader, long timeout) {
        loader.finishWithCode(timeout);
    }

    /**
     * Copies the top-level keys into the given map, or into a new one when it is null. Empty keys
     * are skipped and existing keys are overwritten. A null JSON returns the map unchanged, which
     * may be null.
     */
    public static Map<String, Object> jsonToMap(JSONObject json, Map<String, Object> result) {
        if (json == null) {
            return result;
        }
        if (result == null) {
            result = new HashMap<>();
        }
        Iterator<String> fields = json.keys();
        while (fields.hasNext()) {
            String key = fields.next();
            if (!TextUtils.isEmpty(key)) {
                result.put(key, json.opt(key));
            }
        }
        return result;
    }

    private JSONObject buildSignedBody(AdModel ad, int i) {
        JSONObject body = new JSONObject();
        try {
            String codeId = ad.getCodeId();
            String rawJson = ad.getRawJson();
            Map<String, Object> extraMap = ad.getExtraParams();
            // ext stays an empty string when there are no extra params, so the signed string and
            // the body still carry the field.
            String ext = "";
            if (extraMap != null) {
                JSONObject extraJson = new JSONObject();
                Set<Map.Entry<String, Object>> entries = extraMap.entrySet();
                if (!entries.isEmpty()) {
                    for (Map.Entry<String, Object> entry : entries) {
                        extraJson.put(entry.getKey(), entry.getValue());
                    }
                }
                if (extraJson.length() > 0) {
                    ext = extraJson.toString();
                }
            }
            String redirectUrl = ad.getRedirectUrl();
            fillSignedFields(codeId, rawJson, ext, redirectUrl, i, body);
        } catch (Exception ignored) {

        }
        return body;
    }

    /**
     * Signs the code ID, Unix seconds, raw JSON, ext and redirect URL in that order, then
     * upper-cases the digest. The same values go into the body so a receiver can rebuild the
     * signed string.
     */
    private void fillSignedFields(String codeId, String rawJson, String ext, String redirectUrl, int type, JSONObject body) throws JSONException {
        int timeSeconds = (int) (System.currentTimeMillis() / 1000);
        StringBuilder signBuilder = new StringBuilder();
        MiscHelper.appendPart(new byte[]{}, 135, signBuilder, codeId);
        MiscHelper.appendNumber(new byte[]{}, 113, signBuilder, timeSeconds);
        MiscHelper.appendPart(new byte[]{}, 92, signBuilder, rawJson);
        MiscHelper.appendField(new byte[]{}, 250, signBuilder, ext);
        signBuilder.append(StringTable.decode(new byte[]{}, 63)).append(redirectUrl);
        String signString = signBuilder.toString();
        String sign = CodecUtils.digest(signString);
        sign = sign.toUpperCase();
        body.put(StringDecoder.decode(new byte[]{}, 201), codeId);
        body.put(StringDecoder.decode(new byte[]{}, 41), timeSeconds);
        body.put(StringDecoder.decode(new byte[]{}, 49), rawJson);
        body.put(StringDecoder.decode(new byte[]{}, 108), ext);
        body.put(StringDecoder.decode(new byte[]{}, 213), redirectUrl);
        body.put(StringDecoder.decode(new byte[]{}, 150), sign);
    }
}
