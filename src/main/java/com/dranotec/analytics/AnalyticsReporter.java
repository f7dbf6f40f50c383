/*
 * Wraps an analytics SDK so game code can report named events that carry device fields and timing
 * values. init must run once for timings to be meaningful: it stamps initTime, configures the SDK
 * with an app key and channel read from manifest metadata, and installs a crash client. Event
 * methods merge DeviceInfo fields with the elapsed-time and duration fields from buildTimedParams,
 * then hand off to sendEvent. sendEvent forwards to the SDK only when the ad manager has a
 * context. reportMessage skips the SDK and uses a separate sender when one is set.
 */
package com.dranotec.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.encoding.strings.util.StringDecoder;
import com.welbetra.DeviceInfo;
import com.uc.crashsdk.export.ICrashClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import app.report.AdManager;
import app.report.EventReporter;
import app.sdk.core.report.sender.AppDownloadManager;
import app.cache2.LogUtil;
import app.cache2.SystemInfoUtils;
import app.crash.client.CrashClientImpl;
import app.text.codec.strings.decode.TextDecoder;
import app.util.text.helper.MiscHelper;

public class AnalyticsReporter {

    public static final String tag = StringDecoder.decode(new byte[]{}, 25);
    /**
     * Makes every call after the first return at once; it is set before setup runs, so a failure
     * later in init is never retried.
     */
    private static boolean initialized = false;
    /**
     * Wall-clock milliseconds at init. It stays 0 until init runs, and then buildTimedParams
     * measures elapsed time from the epoch and truncates it to int.
     */
    private static long initTime = 0;
    /**
     * Written only by reportEvent; the local of the same name inside init does not touch it.
     */
    private static String channel = "";

    public static void reportEventWithParams(String event, Map<String, Object> params) {
        HashMap<String, Object> finalParams = buildTimedParams(event, 0);
        if (params != null) {
            // Caller entries go in last, so they replace any timed or device field stored under
            // the same key.
            finalParams.putAll(params);
        }
        sendEvent(event, finalParams);
    }

    /**
     * Returns a new map of device fields with the caller's pairs copied over them. The id and the
     * stored value are left out when empty, and null params gives device fields only.
     */
    public static HashMap<String, Object> buildBaseParams(Map<String, String> params) {
        HashMap<String, Object> finalParams = new HashMap<>();
        finalParams.put(TextDecoder.decode(new byte[]{}, 65), DeviceInfo.getDeviceInfo());
        if (!TextUtils.isEmpty(DeviceInfo.getStoredId())) {
            finalParams.put(StringDecoder.decode(new byte[]{}, 83), DeviceInfo.getStoredId());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getStoredValue())) {
            finalParams.put(TextDecoder.decode(new byte[]{}, 1), DeviceInfo.getStoredValue());
        }
        finalParams.put(StringDecoder.decode(new byte[]{}, 138), DeviceInfo.getSystemProperty());
        if (params != null) {
            for (String key : params.keySet()) {
                finalParams.put(key, params.get(key));
            }
        }
        return finalParams;
    }

    /**
     * Same layout as buildBaseParams, with its own key strings and Object values. sendEvent runs
     * every non-null map through it, so device fields reach the SDK even when the caller's map
     * lacks them.
     */
    public static HashMap<String, Object> buildEventParams(Map<String, Object> params) {
        HashMap<String, Object> finalParams = new HashMap<>();
        finalParams.put(StringDecoder.decode(new byte[]{}, 231), DeviceInfo.getDeviceInfo());
        if (!TextUtils.isEmpty(DeviceInfo.getStoredId())) {
            finalParams.put(TextDecoder.decode(new byte[]{}, 234), DeviceInfo.getStoredId());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getStoredValue())) {
            finalParams.put(StringDecoder.decode(new byte[]{}, 202), DeviceInfo.getStoredValue());
        }
        finalParams.put(TextDecoder.decode(new byte[]{}, 207), DeviceInfo.getSystemProperty());
        if (params != null) {
            for (String key : params.keySet()) {
                finalParams.put(key, params.get(key));
            }
        }
        return finalParams;
    }

    public static void reportMessage(String message) {
        Log.d(TextDecoder.decode(new byte[]{}, 175), TextDecoder.decode(new byte[]{}, 210) + message);
        // The message is logged either way, but it is forwarded only when the static sender is
        // non-null.
        if (AppDownloadManager.ReportSender != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 140), message);
            params.put(TextDecoder.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 186));
            AppDownloadManager.ReportSender.report(StringDecoder.decode(new byte[]{}, 11), params);
        }
    }

    public static void init(Context applicationContext) {
        if (initialized) {
            return;
        }
        initialized = true;
        initTime = System.currentTimeMillis();
        UMGameAgent.init(applicationContext);
        String umappkey = SystemInfoUtils.getMetaData(applicationContext, StringDecoder.decode(new byte[]{}, 14));
        // This channel is a local read from metadata and shadows the static field.
        String channel = SystemInfoUtils.getMetaData(applicationContext, TextDecoder.decode(new byte[]{}, 251));
        String deviceId = DeviceInfo.getDeviceId();
        // Runs before UMConfigure.init so the setting is already in place when the SDK starts.
        UMConfigure.enableImeiCollection(false);
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 157) + deviceId);
        UMConfigure.init(applicationContext, umappkey, deviceId, UMConfigure.DEVICE_TYPE_PHONE, channel);


        // SDK logging is enabled only when the stored flag equals exactly 1.
        boolean debugOn = DeviceInfo.getStoredInt() == 1;
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 25) + debugOn);
        UMConfigure.setLogEnabled(debugOn);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        initCrashReporter();
    }

    public static void reportEventWithDuration(String event, int duration) {
        sendEvent(event, buildTimedParams(event, duration));
    }

    public static void reportEvent(String event) {
        // Only for this one event name is the current Wi-Fi SSID stored in the static channel
        // field.
        if (TextDecoder.decode(new byte[]{}, 125).equals(event)) {
            channel = DeviceInfo.getWifiSsid();
        }
        sendEvent(event, buildTimedParams(event, 0));
    }

    public static void sendEvent(String event, Map<String, Object> params) {
        String logTag = StringDecoder.decode(new byte[]{}, 167);
        StringBuilder builder = new StringBuilder();
        MiscHelper.appendDecoded(new byte[]{}, 10, builder, event);
        Log.i(logTag, builder.append(TextDecoder.decode(new byte[]{}, 159)).append(params).toString());
        // With no context from the ad manager, the event is written to logcat and then dropped.
        Context context = AdManager.getManager().getContext();
        if (context != null) {
            // Null params take the plain onEvent call, which sends no attributes.
            if (params != null) {
                MobclickAgent.onEventObject(context, event, buildEventParams(params));
            } else {
                MobclickAgent.onEvent(context, event);
            }
        }
    }

    private static void initCrashReporter() {
        try {
            CrashClientImpl client = new CrashClientImpl();
            // Loads the crash SDK entry class by reflection, then invokes its static method that
            // takes an ICrashClient, using a null receiver.
            Class c = Class.forName(TextDecoder.decode(new byte[]{}, 20));
            Method m = c.getMethod(TextDecoder.decode(new byte[]{}, 207), ICrashClient.class);
            m.invoke(null, client);
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 211), TextDecoder.decode(new byte[]{}, 205));
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 217), TextDecoder.decode(new byte[]{}, 201) + e);
        }
    }

    /**
     * Keeps, in order, each character whose one-character string fully matches the pattern, which
     * is recompiled on every call. If anything throws, such as a null text, the input is returned
     * unchanged.
     */
    public static String filterChars(String text) {
        try {
            Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{91, 58, 21, 98, 43, 56, 112, -21, -26, -77, -34, 27, 126, 104, 36, -17, 68, -127, 9}, 16));
            StringBuilder filteredText = new StringBuilder();
            for (char c : text.toCharArray()) {
                if (pattern.matcher(String.valueOf(c)).matches()) {
                    filteredText.append(c);
                }
            }
            return filteredText.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d(StringDecoder.decode(new byte[]{}, 103), TextDecoder.decode(new byte[]{}, 24) + e);
            return text;
        }

    }

    /**
     * Adds two timing values to the device fields: milliseconds since init and a duration in
     * seconds.
     */
    private static HashMap<String, Object> buildTimedParams(String event, int duration) {
        HashMap<String, Object> params = buildBaseParams(null);
        int t = (int) (System.currentTimeMillis() - initTime);
        // A negative elapsed time, from a clock moved back or from int truncation, is clamped to
        // 0.
        if (t < 0) {
            t = 0;
        }
        params.put(TextDecoder.decode(new byte[]{}, 9), t);
        if (duration == 0) {
            // Zero means no duration was given, so it becomes whole seconds since EventReporter's
            // start time. The cast applies to the millisecond difference before the division, so
            // 95,400 ms gives 95.
            duration = (int) (System.currentTimeMillis() - EventReporter.getStartTime()) / 1000;
        }
        // Durations above 40 are capped. A value of 95 is reported as the number 40, the string
        // "40" and an extra marker entry, never as 95.
        if (duration > 40) {
            params.put(StringDecoder.decode(new byte[]{}, 213), 40);
            params.put(TextDecoder.decode(new byte[]{}, 193), "40");
            params.put(TextDecoder.decode(new byte[]{}, 240), TextDecoder.decode(new byte[]{}, 173));
        } else {
            // Otherwise the duration is stored both as an int and as its decimal string, for
            // example 12 and "12".
            params.put(TextDecoder.decode(new byte[]{}, 18), duration);
            params.put(StringDecoder.decode(new byte[]{}, 57), duration + "");
        }
        return params;
    }

}
