/*
 * Collects stack traces for ad slots and uploads them in batches to a remote endpoint. A caller
 * passes a type code and a slot id to recordStack. shouldReport keeps each slot id to one report
 * per calendar day, tracked in the static lastReportTimes map. The stack is captured on the
 * calling thread, turned into a JSON report on a worker thread, and queued in pendingReports. The
 * queue is flushed when it reaches three entries or when the app goes to the background.
 */
package com.bytedance.sdk.openadsdk.core.stacktrace;

import android.text.TextUtils;

import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.download.callback.RequestCallback;
import com.bytedance.sdk.component.cache2.BaseRequest;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.JsonRequest;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.bytedance.sdk.openadsdk.core.settings4.DeviceInfoCollector;
import com.protector.strings.runtime.StringCipher;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import obfuscator.runtime.strings.codec.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as a foreground listener so that onBackground can flush any reports still
 * queued.
 */
public class StackTraceReporter implements ActivityLifecycleTracker.ForegroundListener {

    /**
     * Keys are a class name, a separator and a method name; stack frames matching a key are left
     * out of the report.
     */
    private static final HashSet ignoredFrames;
    private static volatile StackTraceReporter instance;
    private static final String TAG = "com.bytedance.sdk.openadsdk.core.x.vf";
    /**
     * Maps a slot id to the time of its first recorded report; shouldReport reads it to limit each
     * slot to one report per day.
     */
    private static HashMap<String, Long> lastReportTimes = new HashMap<>();
    /**
     * Reports waiting to be uploaded. The list is written on worker threads and read during a
     * flush.
     */
    private CopyOnWriteArrayList<JSONObject> pendingReports = new CopyOnWriteArrayList<>();
    private ActivityLifecycleTracker manager;

    /**
     * If the SDK has no lifecycle tracker, no background callback is registered. Reports are then
     * sent only once three are queued.
     */
    private StackTraceReporter() {
        this.manager = AdSdkManager.getInstance().getLifecycleTracker();
        if (this.manager != null) {
            this.manager.addForegroundListener(this);
        }
    }

    /**
     * Double-checked locking. The volatile field makes the instance published by one thread fully
     * visible to others.
     */
    public static StackTraceReporter getInstance() {
        if (instance == null) {
            synchronized (StackTraceReporter.class) {
                if (instance == null) {
                    instance = new StackTraceReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing when the queue is empty.
     */
    private void flushReports() {
        if (pendingReports == null || pendingReports.size() <= 0) {
            return;
        }
        JSONArray jSONArray = new JSONArray();
        for (JSONObject json : pendingReports) {
            jSONArray.put(json);
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // All queued reports go out as one JSON array under a single key.
            jSONObject.put(StringDecoder.decode(new byte[]{}, 129), jSONArray);
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
        // The queue is cleared before the request is sent, so the callbacks below only log the
        // result.
        pendingReports.clear();
        String url = AppUtils.getVersionTag(StringCipher.decode(new byte[]{}, 69));
        // Uses the request config of the shared HTTP client so the upload follows the SDK's client
        // settings.
        JsonRequest request = new JsonRequest(HttpClientProvider.getInstance().getClient().getRequestConfig());
        request.setUrl(url);
        request.sendJson(jSONObject, StringCipher.decode(new byte[]{}, 178));
        request.execute(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest baseRequest, DownloadResponse response) {
                if (response != null) {
                    LogUtils.log(StringCipher.decode(new byte[]{}, 251), Boolean.valueOf(response.isSuccess()), response.getBody());
                    return;
                }
                LogUtils.log(StringDecoder.decode(new byte[]{}, 223), StringDecoder.decode(new byte[]{}, 113));
            }

            @Override
            public void onFailure(BaseRequest baseRequest, IOException iOException) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, 91), iOException.getMessage());
            }
        });
    }

    /**
     * Uses the slot id of info as the daily key. A null info records nothing.
     */
    public void report(int i, AdExtraInfo info) {
        if (info == null) {
            return;
        }
        recordStack(i, info.getSlotId());
    }

    /**
     * True when the stored time falls on a different calendar day from now. For example, a stamp
     * at 23:59 yesterday is expired at 00:01 today.
     */
    private boolean isExpired(Long l) {
        return !isSameDay(new Date(), new Date(l.longValue()));
    }

    /**
     * Compares the YEAR (1), MONTH (2) and DAY_OF_MONTH (5) fields of Calendar in the default time
     * zone and locale. The time of day is ignored.
     */
    private boolean isSameDay(Date date, Date date2) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        Calendar instance2 = Calendar.getInstance();
        instance2.setTime(date2);
        return instance.get(1) == instance2.get(1) && instance.get(2) == instance2.get(2) && instance.get(5) == instance2.get(5);
    }

    // Returns false for an empty key or one already reported today.
    private boolean shouldReport(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            Long l = lastReportTimes.get(str);
            // On the first report for a key, stores the current time and allows the report. A
            // second call on the same day is then refused.
            if (l == null || l.longValue() == 0) {
                long currentTimeMillis = System.currentTimeMillis();
                // Stores only a positive clock value, since a stored 0 is treated the same as no
                // entry.
                if (currentTimeMillis > 0) {
                    lastReportTimes.put(str, currentTimeMillis);
                }
                return true;
            } else if (!isExpired(l)) {
                return false;
            } else {
                return true;
            }
        } catch (Throwable th) {
            LogUtils.logError(new StringBuilder(StringCipher.decode(new byte[]{}, 29)).append(th.getMessage()).toString());
            // If the check itself fails, the report is still allowed.
            return true;
        }
    }

    /**
     * Returns early unless StackTraceSwitch is on and the slot id passes the daily check.
     */
    public void recordStack(final int i, final String str) {
        if (!StackTraceSwitch.isEnabled()) {
            return;
        }
        if (!shouldReport(str)) {
            return;
        }
        // The stack is captured here, before the hand-off, so it shows the caller's frames and not
        // the worker thread's.
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        ThreadHelper.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 90), 1) {
            @Override
            public void run() {
                JSONObject buildReport = StackTraceReporter.createReport(StackTraceReporter.this, i, str, stackTrace);
                StackTraceReporter.getPendingReports(StackTraceReporter.this).add(buildReport);
                // Batches reports: the flush runs only once three or more are queued.
                if (StackTraceReporter.getPendingReports(StackTraceReporter.this).size() < 3) {
                    return;
                }
                try {
                    StackTraceReporter.triggerFlush(StackTraceReporter.this);
                } catch (OutOfMemoryError e) {
                    LogUtils.logThrowable(e);
                }
            }
        });
    }

    /**
     * Builds one report holding the slot id, app id, device id, SDK version, a fixed field, type
     * code i, the current time, the filtered frames, another fixed field and device info for i. If
     * one put fails, the error is logged and the fields added so far are still returned.
     */
    private JSONObject buildReport(int i, String str, Object obj) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, 234), str);
            jSONObject.put(StringCipher.decode(new byte[]{}, 69), AdSdkManager.getInstance().getAppId());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 105), com.bytedance.sdk.openadsdk.core.appinfo.AppUtils.getDeviceId());
            jSONObject.put(StringCipher.decode(new byte[]{}, 49), SdkVersion.getVersionName());
            jSONObject.put(StringCipher.decode(new byte[]{}, 62), StringDecoder.decode(new byte[]{}, 242));
            jSONObject.put(StringCipher.decode(new byte[]{}, 19), i);
            jSONObject.put(StringCipher.decode(new byte[]{}, 56), System.currentTimeMillis());
            jSONObject.put(StringCipher.decode(new byte[]{}, 92), stackTraceToJson(obj));
            jSONObject.put(StringDecoder.decode(new byte[]{}, 121), StringCipher.decode(new byte[]{}, 246));
            jSONObject.put(StringCipher.decode(new byte[]{}, 194), DeviceInfoCollector.getDeviceInfo(AppContextHolder.getContext(), i));
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
        return jSONObject;
    }

    // Collects frames until the first one whose class has the stop prefix; ignored frames are skipped.
    private JSONArray stackTraceToJson(Object obj) {
        JSONArray jSONArray = new JSONArray();
        if (obj == null) {
            return jSONArray;
        }
        for (StackTraceElement element : (StackTraceElement[]) obj) {
            if (element != null
                    && !ignoredFrames.contains(element.getClassName() + StringCipher.decode(new byte[]{}, 76) + element.getMethodName())) {
                String className = element.getClassName();
                if (className == null || !className.startsWith(StringCipher.decode(new byte[]{}, 17))) {
                    jSONArray.put(element.toString());
                } else {
                    return jSONArray;
                }
            }
        }
        return jSONArray;
    }

    @Override
    public void onForeground() {
    }

    /**
     * Going to the background sends the queued reports, unless the SDK manager asks for the flush
     * to be skipped.
     */
    @Override
    public void onBackground() {
        if (!AdSdkManager.getInstance().shouldSkipFlush()) {
            flushReports();
        }
    }

    /**
     * Static accessors give the anonymous runnable in recordStack access to private members.
     */
    public static CopyOnWriteArrayList getPendingReports(StackTraceReporter stackTraceReporter) {
        return stackTraceReporter.pendingReports;
    }

    public static void triggerFlush(StackTraceReporter stackTraceReporter) {
        stackTraceReporter.flushReports();
    }

    public static JSONObject createReport(StackTraceReporter stackTraceReporter, int i, String str, Object obj) {
        return stackTraceReporter.buildReport(i, str, obj);
    }

    static {
        String name = StackTraceReporter.class.getName();
        ignoredFrames = new HashSet(Arrays.asList(new String[]{}));
    }

}
