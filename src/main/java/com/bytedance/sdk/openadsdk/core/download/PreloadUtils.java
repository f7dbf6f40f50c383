/*
 * Builds background tasks that take an ad request, parse the ad JSON inside it, and may merge the
 * request's extra data into the parsed model. A task then either hands the request to a bridge
 * function or sends an event report. PreloadTask does all its parsing in its constructor and all
 * its work in run, so run relies on the requestInfo, pageData, cacheItem and handler fields that
 * the constructor set. The static helpers check whether a code id is in a fixed set of strings,
 * pull an inner JSON object out of a string field, and test for a fixed substring. A report is
 * sent only when the bridge is absent or does not return true, and only for tracked code ids or
 * when forceReport is set.
 */
package com.bytedance.sdk.openadsdk.core.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.fc.m.event.AdParser;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.SdkConfig;
import com.strings.pool.main.StringPool;

import java.util.function.Function;

import strings.pool.shared.text.decoder.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PreloadUtils {

    /**
     * Returns true only when value equals one of the fixed strings that StringPool.decode or
     * TextDecoder.decode return for the listed indices; null or empty input returns false before
     * any lookup.
     */
    private static boolean isKnownKey(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        } else {
            // The chained || stops at the first match, so later lookups run only while no earlier
            // string has matched.
            return StringPool.decode(new byte[]{}, 24).equals(value) ||
                    TextDecoder.decode(new byte[]{}, 20).equals(value) ||
                    TextDecoder.decode(new byte[]{}, 111).equals(value) ||
                    TextDecoder.decode(new byte[]{}, 142).equals(value) ||
                    TextDecoder.decode(new byte[]{}, 147).equals(value) ||
                    StringPool.decode(new byte[]{}, 226).equals(value) ||
                    StringPool.decode(new byte[]{}, 24).equals(value) ||
                    TextDecoder.decode(new byte[]{}, 44).equals(value) ||
                    TextDecoder.decode(new byte[]{}, 215).equals(value) ||
                    StringPool.decode(new byte[]{}, 204).equals(value) ||
                    TextDecoder.decode(new byte[]{}, 13).equals(value) ||
                    TextDecoder.decode(new byte[]{}, 222).equals(value) ||
                    TextDecoder.decode(new byte[]{}, 219).equals(value) ||
                    TextDecoder.decode(new byte[]{}, 61).equals(value) ||
                    TextDecoder.decode(new byte[]{}, 66).equals(value) ||
                    StringPool.decode(new byte[]{}, 122).equals(value) ||
                    StringPool.decode(new byte[]{}, 201).equals(value) ||
                    TextDecoder.decode(new byte[]{}, 158).equals(value) ||
                    TextDecoder.decode(new byte[]{}, 226).equals(value) ||
                    TextDecoder.decode(new byte[]{}, 181).equals(value);
        }
    }

    /**
     * Public entry used by shouldReport to decide whether a code id is reported when forceReport
     * is off.
     */
    public static boolean isTrackedKey(String key) {
        return isKnownKey(key);
    }

    /**
     * Reads a string field from outerJson and parses it as a JSON object. Returns null when
     * outerJson is null, the field is missing or empty, or the text is not valid JSON; in that
     * last case the exception is logged, not thrown.
     */
    public static JSONObject parseInnerJson(JSONObject outerJson) {
        if (outerJson == null) {
            return null;
        } else {
            String inner = outerJson.optString(StringPool.decode(new byte[]{}, 200));
            if (!TextUtils.isEmpty(inner)) {
                try {
                    return new JSONObject(inner);
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
            }

            return null;
        }
    }

    /**
     * True when str contains the fixed substring from TextDecoder index 80; null or empty input
     * gives false.
     */
    public static boolean containsMarker(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return str.contains(TextDecoder.decode(new byte[]{}, 80));
        }
    }

    /**
     * Runnable that prepares its state once in the constructor; if parsing stops early,
     * requestInfo, pageData and cacheItem may stay null or only partly set, and run checks for
     * that before reporting.
     */
    public static class PreloadTask extends NamedRunnable {
        /**
         * When true, run reports even for code ids that isTrackedKey rejects.
         */
        private boolean forceReport = false;
        private AdRequest requestInfo;
        /**
         * Bridge function fetched from AdSdkManager at construction; if it is null, run skips the
         * bridge call.
         */
        private Function<SparseArray<Object>, Object> handler;
        private AdParser pageData;
        private AdModel cacheItem;

        /**
         * Private so that instances come from create. A string field of the ad JSON is parsed as
         * JSON, a nested object of it goes to AdParser.parse, and the resulting parser receives
         * the request's code id and event type.
         */
        private PreloadTask(AdRequest adRequest, boolean forceReport) {
            super(StringPool.decode(new byte[]{}, 167));
            this.requestInfo = adRequest;
            this.forceReport = forceReport;
            this.handler = AdSdkManager.getInstance().getBridgeFunction();
            AdRequest request = this.requestInfo;
            if (request != null && request.getAdJson() != null) {
                JSONObject rootObj = this.requestInfo.getAdJson();
                if (rootObj == null) {
                    return;
                }

                String outerData = rootObj.optString(TextDecoder.decode(new byte[]{}, 138));
                if (TextUtils.isEmpty(outerData)) {
                    return;
                }
                // Any exception in this block is swallowed, leaving the fields as far as they were
                // set.
                try {
                    JSONObject outerObj = new JSONObject(outerData);
                    JSONObject dataObj = outerObj.optJSONObject(TextDecoder.decode(new byte[]{}, 253));
                    AdParser data = AdParser.parse(dataObj);
                    this.pageData = data;
                    if (data == null) {
                        return;
                    }
                    data.setCodeId(adRequest.getCodeId());
                    this.pageData.setEventType(this.requestInfo.getEventType());
                    this.cacheItem = this.pageData.model;

                    // The merge step runs only for SDK version codes of 4400 and up; below that,
                    // the first parse result is kept.
                    if (SdkVersion.versionCode >= 4400) {
                        JSONObject requestExtra = adRequest.getExtraJson();
                        // Merging needs both the request's extra JSON and a model; without either,
                        // the first parse result stands.
                        if (requestExtra == null || this.cacheItem == null) {
                            return;
                        }
                        // When isSameAd finds that the request extra and the model extra describe
                        // the same item, nothing is merged.
                        if (isSameAd(requestExtra, this.cacheItem.getExtraJson())) {
                            return;
                        }

                        // Merge the request's extra data into the model and parse again
                        this.cacheItem.setExtraJson(requestExtra);
                        // The load time comes from the request extra; optLong yields 0 when the
                        // key is absent.
                        this.cacheItem.setLoadTime(requestExtra.optLong(TextDecoder.decode(new byte[]{}, 132)));

                        JSONObject extraJson = this.cacheItem.getExtraJson();
                        // The merged extra is written back into dataObj so the second parse sees
                        // it. If that parse returns null, pageData keeps the first result while
                        // cacheItem already holds the merged extra.
                        dataObj.put(StringPool.decode(new byte[]{}, 164), extraJson);
                        AdParser data2 = AdParser.parse(dataObj);
                        if (data2 == null) {
                            return;
                        }
                        this.pageData = data2;
                        data2.setEventType(adRequest.getEventType());
                        String codeId = adRequest.getCodeId();
                        String eventType = adRequest.getEventType();
                        // requestInfo is rebuilt so that run reads the merged extra JSON together
                        // with the original code id, event type and ad JSON.
                        this.requestInfo = AdRequest.builder().setCodeId(codeId).setEventType(eventType).setExtraJson(extraJson).setAdJson(rootObj);
                        this.cacheItem = this.pageData.model;
                    }
                } catch (Exception ignored) {
                }
            }
        }

        private Context getContext() {
            return AppContextHolder.getContext();
        }

        public static PreloadTask create(AdRequest adRequest, boolean forceReport) {
            return new PreloadTask(adRequest, forceReport);
        }

        @Override
        public void run() {
            // Every Throwable is caught and dropped, so a failure anywhere in run ends the task
            // silently.
            try {
                AdRequest request = this.requestInfo;
                if (request == null) {
                    return;
                }

                // Starts as the request's code id and is replaced by pageData.sourceTag when that
                // is non-empty; this is the id the bridge receives.
                String targetId = request.getCodeId();
                StringBuilder logBuilder = new StringBuilder(TextDecoder.decode(new byte[]{}, 112));
                logBuilder.append(this.requestInfo.getEventType())
                        .append(TextDecoder.decode(new byte[]{}, 249))
                        .append(targetId);
                LogUtils.log(StringPool.decode(new byte[]{}, 206), logBuilder.toString());

                if (this.pageData != null && !TextUtils.isEmpty(this.pageData.sourceTag)) {
                    targetId = this.pageData.sourceTag;
                }

                // The bridge call is a type-2 request expecting a Boolean. A true result means the
                // bridge handled it and no report is sent; null, false or a missing handler falls
                // through to reporting.
                if (this.handler != null) {
                    AdRequestParams params = new AdRequestParams<>()
                            .with(TextDecoder.decode(new byte[]{}, 93), targetId)
                            .with(StringPool.decode(new byte[]{}, 229), this.requestInfo.getEventType())
                            .with(StringPool.decode(new byte[]{}, 158), cacheItem.getExtraJson().toString());
                    Object ret = this.handler.apply(RequestBuilder.create().setType(2).setResultType(Boolean.class).put(0, params).build());
                    if (ret != null && (Boolean) ret) {
                        return;
                    }
                }

                // Reporting needs parsed data, a model, a non-empty code id and a non-empty event
                // type.
                if (this.pageData == null || this.cacheItem == null || TextUtils.isEmpty(this.requestInfo.getCodeId())) {
                    return;
                }
                if (TextUtils.isEmpty(this.requestInfo.getEventType())) {
                    return;
                }

                // payload is the inner JSON taken from the ad JSON and is edited in place before
                // sending.
                JSONObject payload = PreloadUtils.parseInnerJson(this.requestInfo.getAdJson());
                String tag = this.pageData.sourceTag;
                // Example: with forceReport false and a code id outside isKnownKey's set, nothing
                // is sent.
                if (shouldReport(this.requestInfo.getCodeId())) {
                    String eventType = this.requestInfo.getEventType();
                    // One fixed event type is never reported, even when shouldReport passes.
                    if (TextDecoder.decode(new byte[]{}, 84).equals(eventType)) {
                        return;
                    }
                    // Removes one field and adds report parameters built from the model, then
                    // sends the payload with the source tag and event type.
                    payload.remove(TextDecoder.decode(new byte[]{}, 137));

                    payload.putOpt(StringPool.decode(new byte[]{}, 248), SdkConfig.getReportParams(cacheItem));
                    AdEventReporter.sendJsonEventWithPayload(cacheItem, tag, this.requestInfo.getEventType(), payload);
                }
            } catch (Throwable throwable) {
            }
        }

        /**
         * Two extras count as the same item only when the first id is non-zero and equal in both
         * and the second id is non-zero and equal in both. The second names are then compared when
         * both are non-empty, otherwise the first names. Example: ids 5/5 and 7/7 with second
         * names "a" and "" falls back to comparing the first names. A null on either side gives
         * false.
         */
        private boolean isSameAd(JSONObject oldExtra, JSONObject newExtra) {
            if (oldExtra == null || newExtra == null) {
                return false;
            } else {
                long oldPrimaryId = oldExtra.optLong(TextDecoder.decode(new byte[]{}, 33));
                long newPrimaryId = newExtra.optLong(TextDecoder.decode(new byte[]{}, 178));
                String oldPrimaryName = oldExtra.optString(TextDecoder.decode(new byte[]{}, 111));
                String newPrimaryName = newExtra.optString(StringPool.decode(new byte[]{}, 139));
                long oldSecondaryId = oldExtra.optLong(StringPool.decode(new byte[]{}, 22));
                long newSecondaryId = newExtra.optLong(StringPool.decode(new byte[]{}, 85));
                String oldSecondaryName = oldExtra.optString(TextDecoder.decode(new byte[]{}, 226));
                String newSecondaryName = newExtra.optString(StringPool.decode(new byte[]{}, 12));
                if (oldPrimaryId != 0 && oldPrimaryId == newPrimaryId) {
                    if (oldSecondaryId == 0 || oldSecondaryId != newSecondaryId) {
                        return false;
                    } else if (!TextUtils.isEmpty(oldSecondaryName) && !TextUtils.isEmpty(newSecondaryName)) {
                        return TextUtils.equals(oldSecondaryName, newSecondaryName);
                    } else {
                        return TextUtils.equals(oldPrimaryName, newPrimaryName);
                    }
                } else {
                    return false;
                }
            }
        }

        /**
         * forceReport short-circuits the key check, so isTrackedKey runs only when it is false.
         */
        private boolean shouldReport(String adKey) {
            return this.forceReport || PreloadUtils.isTrackedKey(adKey);
        }
    }
}
