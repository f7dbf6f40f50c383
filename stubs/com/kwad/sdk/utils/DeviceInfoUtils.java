// Stand-in for the record store of the Kuaishou ad SDK (com.kwad), which is not served: keeps the
// interstitial ads' show records (as JSON text) for the running process.
package com.kwad.sdk.utils;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DeviceInfoUtils {
    private static volatile String countRecord;
    private static volatile String dailyRecord;
    private static final Map<String, Integer> counts = new ConcurrentHashMap<>();

    private DeviceInfoUtils() {
    }

    private static volatile long lastAdPushTime;

    /** When the SDK last showed a pushed ad, for the running process. */
    public static long getLastAdPushTime() {
        return lastAdPushTime;
    }

    public static void recordPushShowTime(long time) {
        lastAdPushTime = time;
    }

    public static String getCountRecord() {
        return countRecord;
    }

    public static void saveCountRecord(Context context, String record) {
        countRecord = record;
    }

    public static String getDailyRecord() {
        return dailyRecord;
    }

    public static void saveDailyRecord(Context context, String record) {
        dailyRecord = record;
    }

    /** The count kept under the key in the named store, or the default. */
    public static int getInt(String store, String key, int defaultValue) {
        Integer value = counts.get(store + '/' + key);
        return value == null ? defaultValue : value;
    }

    public static void putInt(String store, String key, int value) {
        counts.put(store + '/' + key, value);
    }

    /** The current time in milliseconds, as text. */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    private static final Map<String, Object> values = new ConcurrentHashMap<>();

    /** A text value that the SDK keeps under a file and key, for the running process. */
    public static String getString(String file, String key, String defaultValue) {
        Object value = values.get(file + '/' + key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public static void putString(String file, String key, String value) {
        if (value != null) {
            values.put(file + '/' + key, value);
        }
    }

    /** The device's ad id (egid), its expiry, the id the callback last gave and the device id they belong to. */
    public static String getEgid(Context context) {
        return getString("egid", "egid", "");
    }

    public static void saveEgid(Context context, String egid) {
        putString("egid", "egid", egid);
    }

    public static long getExpireTime(Context context) {
        return Long.parseLong(getString("egid", "expireTime", "0"));
    }

    public static void saveExpireTime(Context context, long time) {
        putString("egid", "expireTime", String.valueOf(time));
    }

    public static String getCallbackEgid(Context context) {
        return getString("egid", "callbackEgid", "");
    }

    public static void saveCallbackEgid(Context context, String egid) {
        putString("egid", "callbackEgid", egid);
    }

    public static String getSavedDeviceId(Context context) {
        return getString("egid", "deviceId", "");
    }

    public static void saveDeviceId(Context context, String deviceId) {
        putString("egid", "deviceId", deviceId);
    }

    /** A number that the SDK keeps under a file and key, for the running process. */
    public static long getLong(String file, String key, long defaultValue) {
        Object value = values.get(file + '/' + key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public static void putLong(String file, String key, long value) {
        values.put(file + '/' + key, value);
    }
}
