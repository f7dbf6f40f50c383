/*
 * Reports device connectivity and SIM state, and turns stored timestamped records into
 * fixed-length per-hour value arrays. A lazily built singleton fetches two system services from
 * the application context once and sizes its window from the configured report interval.
 * detectNetworkType reads the active network's transports plus a reflectively invoked
 * ConnectivityManager method to pick a code from 0 to 3, which refreshNetworkType caches in a
 * volatile field. getHourlyCounts and getDailyCounts read lists from RecordStore and place each
 * record's value at the index equal to its hours before a reference hour, dropping those outside
 * the window.
 */
package com.bytedance.sdk.component.panglearmor.stats;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import com.strings.codec.primary.StringDecoder;
import com.bytedance.sdk.component.panglearmor.AppContextHolder;

import java.lang.reflect.Method;
import java.util.LinkedList;

import strings.codec.secondary.decode.SecondaryStringDecoder;

import org.json.JSONObject;

public class NetworkStats {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    private volatile static NetworkStats instance;

    private ConnectivityManager connectivityManager = null;
    /**
     * Length in hours of the arrays built by the count methods; the constructor always sets it
     * through setWindowHours, so it stays between 1 and 168.
     */
    private volatile int windowHours; // 数组缓冲区的大小（小时数）
    /**
     * Holds -1 until refreshNetworkType first runs.
     */
    private volatile int networkType = -1;
    private TelephonyManager telephonyManager = null;

    public NetworkStats() {
        Context mContext = AppContextHolder.getContext();
        if (mContext != null) {
            // Without a context both managers stay null, so detectNetworkType returns 0 and
            // getSimState returns -1.
            connectivityManager = (ConnectivityManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, 240));
            telephonyManager = (TelephonyManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, 141));
        }
        // Truncating division to whole hours, e.g. 5,400,000 ms gives 1, and anything under an
        // hour gives 0, which setWindowHours raises to 1.
        setWindowHours((int) (SensorConfig.getInstance().getReportIntervalMs() / 1000 / 60 / 60));
    }

    public static NetworkStats getInstance() {
        if (null == instance) {
            synchronized (NetworkStats.class) {
                if (null == instance) {
                    instance = new NetworkStats();
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前网络状态
     */
    private int detectNetworkType() {
        try {
            boolean cellularAvailable = false, wiFiAvailable = false;
            NetworkInfo activeNetworkInfo = null != connectivityManager ? connectivityManager.getActiveNetworkInfo() : null;
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    if (capabilities != null) {
                        cellularAvailable = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                        wiFiAvailable = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                        // Order matters: Wi-Fi together with enabled mobile data gives 3 before
                        // plain Wi-Fi gives 1, cellular alone gives 2, and any other transport, no
                        // active network or any exception falls through to 0.
                        if (isMobileDataEnabled(connectivityManager) && wiFiAvailable) {
                            return 3;
                        } else if (wiFiAvailable) {
                            return 1;
                        } else if (cellularAvailable) {
                            return 2;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public int getSimState() {
        // Returns the platform SIM state constant, or -1 when no TelephonyManager was obtained.
        return null != telephonyManager ? telephonyManager.getSimState() : -1;
    }

    @NonNull
    public int[] getHourlyCounts() {
        // A fresh zeroed array on each call; index 0 is the newest hour and windowHours - 1 the
        // oldest.
        int[] counts = new int[windowHours];
        LinkedList<JSONObject> records = RecordStore.getInstance().getRecords(StringDecoder.decode(new byte[]{}, 34));
        if (null != records && records.size() > 0) {
            // Reference hour is the current wall-clock hour since the epoch, e.g. now in hour
            // 480000 and a record in hour 479998 lands at index 2.
            int endIndex = (int) (System.currentTimeMillis() / 1000 / 60 / 60);
            for (JSONObject item : records) {
                String key = SecondaryStringDecoder.decode(new byte[]{}, 252);
                long time = item.optLong(key, 0);
                int value = item.optInt(StringDecoder.decode(new byte[]{}, 164), 0);
                int index = endIndex - (int) (time / 1000 / 60 / 60);
                if (index >= 0 && index < windowHours) {
                    // Records falling in the same hour overwrite each other, so the later one in
                    // list order wins; a missing timestamp reads as 0 and gives an index far
                    // beyond the window.
                    counts[index] = value;
                }
            }
        }
        return counts;
    }

    /**
     * 更新当前网络状态到成员变量
     */
    public int refreshNetworkType() {
        networkType = detectNetworkType();
        return networkType;
    }

    @NonNull
    public int[] getDailyCounts() {
        int[] counts = new int[windowHours];
        LinkedList<JSONObject> records = RecordStore.getInstance().getRecords(SecondaryStringDecoder.decode(new byte[]{}, 151));
        if (null != records && records.size() > 0) {
            String key = StringDecoder.decode(new byte[]{}, 104);
            // Unlike getHourlyCounts, the reference hour comes from the last record's timestamp,
            // so index 0 is that record's hour even when it is old; if that timestamp is missing,
            // every index is negative and the array stays all zero.
            int endIndex = (int) (records.getLast().optLong(key, 0) / 1000 / 60 / 60);
            for (JSONObject item : records) {
                long time = item.optLong(StringDecoder.decode(new byte[]{}, 242), 0);
                int value = item.optInt(StringDecoder.decode(new byte[]{}, 62), 0);
                int index = endIndex - (int) (time / 1000 / 60 / 60);
                if (index >= 0 && index < windowHours) {
                    counts[index] = value;
                }
            }
        }
        return counts;
    }

    // 辅助方法：通过反射调用 ConnectivityManager 的方法，失败时返回 false
    private static boolean isMobileDataEnabled(ConnectivityManager connectivityManager) {
        try {
            // Looks up a declared no-argument method, making it callable even if not public; any
            // failure, including a null result that cannot unbox, yields false.
            Method method = ConnectivityManager.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 136));
            method.setAccessible(true);
            return (Boolean) method.invoke(connectivityManager);
        } catch (Exception e) {
            return false;
        }
    }

    public void setWindowHours(int hours) {
        // Clamps the input: zero or negative becomes 1, and anything above 168 (one week) becomes
        // 168.
        if (hours <= 0) {
            this.windowHours = 1;
            return;
        }
        if (hours > 24 * 7) {
            this.windowHours = 24 * 7;
            return;
        }
        this.windowHours = hours;
    }
}
