/*
 * Collects per-page timing data in JSON records keyed by a caller-chosen string and sends load
 * outcomes through CommercialReporter. recordPageStart, recordTimestamp, recordEvent and the two
 * resource methods add timestamped fields to a record, creating it on first use. When recordEvent
 * sees one particular event carrying data, it merges the data's extra fields, reports success or
 * failure, and removes the record. The hybrid methods report package-download outcomes instead,
 * measuring time from a value stored on the ApkInfo. The map and the firstLoad flag are static and
 * shared by every caller.
 */
package com.kwad.sdk.core.webview.cache2;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.apk.model.ApkInfo;
import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.webview.cache.H5PreloadManager;
import com.kwad.sdk.utils.JsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class WebViewLoadReporter {
    /**
     * True until the first recordPageStart. That call stamps 1, and every later call in the
     * process stamps 2.
     */
    public static boolean firstLoad = true;
    /**
     * A record stays here from its first field until reportWebViewLoad or the finally block in
     * recordEvent removes it. A key that is never reported stays in the map.
     */
    public static final Map<String, JSONObject> pendingRecords = new HashMap<>();

    public static final class ErrorInfo {
        public String msg;
    }

    /**
     * Creates the record on first use, so writers never get null.
     */
    private static JSONObject getOrCreateRecord(String key) {
        JSONObject record = pendingRecords.get(key);
        if (record == null) {
            JSONObject created = new JSONObject();
            pendingRecords.put(key, created);
            return created;
        }
        return record;
    }

    private static void removeRecord(String key) {
        pendingRecords.remove(key);
    }

    public static void reportHybridFail(ApkInfo apkInfo, int loadState, int failState, String failReason) {
        // PackageDownloader stores the current time through setFileSize just before a download. So
        // elapsed here is the milliseconds since that start.
        long elapsed = System.currentTimeMillis() - apkInfo.getFileSize();
        // The message always carries state 0, together with failState and the given reason.
        CommercialReporter.report(oo0oOoOO.oo0oOoOO(new byte[]{}, 26), new HybridLoadMsg().setSceneId(apkInfo.appId).setH5Version(apkInfo.version).setLoadType(apkInfo.loadType).setState(0).setPackageUrl(apkInfo.packageUrl).setFailState(failState).setInterval(String.valueOf(elapsed)).setFailReason(failReason));
    }

    public static void reportHybridLoad(ApkInfo apkInfo, int state) {
        long elapsed = System.currentTimeMillis() - apkInfo.getFileSize();
        CommercialReporter.report(OO.oo0oOoOO(new byte[]{}, 234), new HybridLoadMsg().setSceneId(apkInfo.appId).setH5Version(apkInfo.version).setLoadType(apkInfo.loadType).setState(state).setPackageUrl(apkInfo.packageUrl).setInterval(String.valueOf(elapsed)));
    }

    public static void reportLoadFail(String url, String failReason) {
        // Passes an empty record key, so the timing comes from whatever record is stored under "".
        // If there is none, the interval is -3.
        reportWebViewLoad(url, "", 2, failReason);
    }

    private static void reportLoadSuccess(String url, String recordKey) {
        reportWebViewLoad(url, recordKey, 1, "");
    }

    public static void recordTimestamp(String recordKey, String name) {
        JsonUtils.putValue(getOrCreateRecord(recordKey), oo0oOoOO.oo0oOoOO(new byte[]{}, 55) + name, System.currentTimeMillis());
    }

    /**
     * State 2 selects a different event key. An interval above 60000 ms or below zero is sent as
     * -1, so 75000 becomes -1 while 1200 stays 1200.
     */
    public static void reportLoadResult(String url, String sceneId, int state, String failReason, long interval) {
        String key = oo0oOoOO.oo0oOoOO(new byte[]{}, 37);
        if (state == 2) {
            key = OO.oo0oOoOO(new byte[]{}, 216);
        }
        CommercialReporter.reportEvent(key, new HybridLoadMsg().setSceneId(sceneId).setUrl(url).setState(state).setInterval(String.valueOf((interval > 60000 || interval < 0) ? -1L : interval)).setFailReason(failReason));
    }

    /**
     * Interval codes: -3 means no record exists for the key, and -2 means the record has no
     * positive start time. -1 means the elapsed time is outside 0 to 100000 ms. Otherwise the
     * interval is the milliseconds since the start time; a start 1500 ms ago gives 1500, and one
     * 150000 ms ago gives -1.
     */
    private static void reportWebViewLoad(String url, String recordKey, int state, String failReason) {
        long interval;
        JSONObject record = pendingRecords.get(recordKey);
        if (record == null) {
            interval = -3;
        } else {
            long startTime = record.optLong(OO.oo0oOoOO(new byte[]{}, 161));
            if (startTime <= 0) {
                interval = -2;
            } else {
                interval = System.currentTimeMillis() - startTime;
                if (interval > 100000 || interval < 0) {
                    interval = -1;
                }
            }
        }
        String key = OO.oo0oOoOO(new byte[]{}, 89);
        if (state == 2) {
            key = oo0oOoOO.oo0oOoOO(new byte[]{}, 89);
        }
        // The whole record, with every timestamp and merged field, is sent as JSON text.
        String costTime = record == null ? "" : record.toString();
        CommercialReporter.report(key, new WebViewLoadMsg().setUrl(url).setState(state).setCostTime(costTime).setInterval(String.valueOf(interval)).setFailReason(failReason));
        // Because the record is removed after reporting, a second report with the same key finds
        // no record and sends -3.
        removeRecord(recordKey);
    }

    /**
     * Every event is stamped under a prefixed key. Only one specific event name, and only with
     * non-empty data, leads to a report.
     */
    public static void recordEvent(String url, String recordKey, String event, String data) {
        JSONObject record = getOrCreateRecord(recordKey);
        JsonUtils.putValue(record, OO.oo0oOoOO(new byte[]{}, 234) + event, System.currentTimeMillis());
        if (event.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 203)) && !TextUtils.isEmpty(data)) {
            try {
                JSONObject dataJson = new JSONObject(data);
                int result = dataJson.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 63));
                String errorMessage = dataJson.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 254), "");
                String extra = dataJson.optString(OO.oo0oOoOO(new byte[]{}, 175), "");
                if (!TextUtils.isEmpty(extra)) {
                    // extra is itself a JSON string. Its keys overwrite fields of the same name in
                    // the record before reporting.
                    JSONObject extraJson = new JSONObject(extra);
                    Iterator<String> keys = extraJson.keys();
                    while (keys.hasNext()) {
                        String name = keys.next();
                        record.put(name, extraJson.opt(name));
                    }
                }
                // Without a URL nothing is reported, but the finally block still drops the record.
                if (!TextUtils.isEmpty(url)) {
                    if (result == 1) {
                        reportLoadSuccess(url, recordKey);
                    } else {
                        // The failure path goes through reportLoadFail with an empty key, so it
                        // does not use this record's timings.
                        reportLoadFail(url, errorMessage);
                    }
                }
            } catch (Exception e) {
                // Malformed data or extra JSON ends up here, and the record is still removed by
                // the finally block.
                Logger2.printStackTrace(e);
            } finally {
                removeRecord(recordKey);
            }
        }
    }

    public static void recordPageStart(String recordKey) {
        JSONObject record = getOrCreateRecord(recordKey);
        long initTime = H5PreloadManager.getInstance().getInitTime();
        // Set to -1 when H5PreloadManager has no positive init time.
        long elapsed = initTime <= 0 ? -1L : System.currentTimeMillis() - initTime;
        JsonUtils.putValue(record, OO.oo0oOoOO(new byte[]{}, 178), System.currentTimeMillis());
        JsonUtils.putValue(record, oo0oOoOO.oo0oOoOO(new byte[]{}, 217), elapsed);
        int firstLoadFlag = firstLoad ? 1 : 2;
        firstLoad = false;
        JsonUtils.putValue(record, OO.oo0oOoOO(new byte[]{}, 197), firstLoadFlag);
    }

    public static void recordResource(String recordKey, String stage, String resource) {
        // Keeps only the text after the last occurrence of a delimiter. If the delimiter is
        // absent, lastIndexOf gives -1, so the whole string is kept.
        if (resource.contains(OO.oo0oOoOO(new byte[]{}, 45))) {
            resource = resource.substring(resource.lastIndexOf(OO.oo0oOoOO(new byte[]{}, 28)) + 1);
        }
        JSONObject record = getOrCreateRecord(recordKey);
        // The field name is built from a prefix, the stage and the shortened resource, and its
        // value is the current time.
        JsonUtils.putValue(record, oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o0oo000O(new byte[]{-75}, 173, new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 195)).append(stage), resource), System.currentTimeMillis());
    }

    public static void recordResourceTime(String recordKey, String stage, String resource) {
        if (resource.contains(oo0oOoOO.oo0oOoOO(new byte[]{}, 248))) {
            resource = resource.substring(resource.lastIndexOf(oo0oOoOO.oo0oOoOO(new byte[]{}, 177)) + 1);
        }
        JSONObject record = getOrCreateRecord(recordKey);
        // Same steps as recordResource, but the field name starts with its own prefix.
        JsonUtils.putValue(record, oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o000oo(new byte[]{}, 226, new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 151)).append(stage), resource), System.currentTimeMillis());
    }
}
