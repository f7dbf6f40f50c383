/*
 * Gathers a one-time snapshot of device details and adds them to an ad JSON object: boot time,
 * total storage and memory, an IPv6 address, a set of installed apps and cached tracking
 * parameters. Each private getter stores its value in a field as a side effect. init calls those
 * getters once, and fillInfo later copies the fields out. Until init succeeds the fields keep
 * their empty defaults, so fillInfo writes empty strings and an empty array. While
 * AppContextHolder reports device info as disabled, init collects nothing and fillInfo returns at
 * once.
 */
package com.bytedance.sdk.openadsdk.core.deviceinfo2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import com.stringcrypt.table.decoder.StringTableDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device.DeviceReporter;
import com.bytedance.sdk.openadsdk.core.settings.TrackParams;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import stringcrypt.runtime.internal.codec.decoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceInfoCollector {
    private static final DeviceInfoCollector instance = new DeviceInfoCollector();

    /**
     * Defaults are empty rather than null, so before init fills them fillInfo writes empty values
     * instead of failing or skipping keys.
     */
    private String ipv6Address = "";
    private String totalStorage = "";
    private String totalMemory = "";
    private String bootTime =  "";
    private JSONArray installedApps = new JSONArray();
    private TrackParams extraInfo;
    /**
     * Set only after every collection step in init has finished. Any failure leaves it false, so
     * the next init retries all the steps.
     */
    private boolean initialized;

    private DeviceInfoCollector() {

    }

    private Long getTotalStorage() {
        // getTotalBytes gives the total size in bytes of the filesystem holding the external
        // storage directory, not its free space.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockCount = stat.getTotalBytes();
        totalStorage = String.valueOf(blockCount);
        return blockCount;
    }

    private Long getBootTime() {
        // Gives the boot moment as epoch milliseconds, because elapsedRealtime counts from boot
        // including deep sleep. With currentTimeMillis at 1,700,000 and elapsedRealtime at
        // 200,000, the boot time is 1,500,000. The value shifts if the wall clock is changed.
        long bootTimestamp = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        bootTime = String.valueOf(bootTimestamp);
        return bootTimestamp;
    }

    private String getIpv6Address() {
        // Without privacy consent the method returns before touching the field, so ipv6Address
        // keeps its previous value.
        if (!DeviceInfo.isPrivacyAllowed()) return null;
        String result = null;
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(StringDecoder.decode(new byte[]{},157));
            if (networkInterface != null) {
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                if (addresses != null) {
                    // Every address on the interface is scanned, and a later match overwrites an
                    // earlier one. The result is the last link-local IPv6 address whose text
                    // starts with the given prefix.
                    while (addresses.hasMoreElements()) {
                        InetAddress address = addresses.nextElement();
                        if (address instanceof Inet6Address) {
                            if (address.isLinkLocalAddress()) {
                                String ip = address.getHostAddress();
                                if (ip != null && ip.startsWith(StringDecoder.decode(new byte[]{},172))) {
                                    result = ip;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }

        // A failed lookup or no match stores an empty string in the field, while the method itself
        // returns null.
        ipv6Address = TextUtils.isEmpty(result) ? "" : result;
        return result;
    }

    public static DeviceInfoCollector getInstance() {
        return instance;
    }

    public void init(Context ctx) {
        // Resetting the flag here means that once device info is enabled again, a later init
        // collects everything afresh.
        if (!AppContextHolder.get().isDeviceInfoEnabled()) {
            initialized = false;
            return;
        }
        if (!initialized) {
            try {
                getIpv6Address();
                getBootTime();
                getTotalStorage();
                getMemoryInfo2(ctx);
                getInstalledApps(ctx);
                // extraInfo comes from DeviceReporter's cache and may be null, in which case
                // fillInfo leaves out the nested tracking object.
                extraInfo = DeviceReporter.getCachedInfo();
                initialized = true;
            } catch (Exception e) {
                LogUtils.logError(e);
            }
        }
    }

    /**
     * 获取设备上预定义包名列表中已安装应用的信息。
     *
     * <p>对列表中每个已安装的应用，记录其映射值与首次安装时间；
     * 映射值与两个指定值之一相等时，还会记录最后更新时间。
     *
     * @param context 应用上下文，用于与系统包管理器交互
     * @return 包含已安装应用信息的 JSONArray。构建包名列表失败时返回空的 JSONArray。
     */
    private JSONArray getInstalledApps(Context context) {
        // This local array shadows the field. The field is replaced only after the whole loop
        // completes, so a failure before that point leaves the previous array in place.
        JSONArray installedApps = new JSONArray();
        try {
            Map<String, String> appPkgMap = new HashMap<>();
            appPkgMap.put(StringTableDecoder.decode(new byte[]{},213), StringTableDecoder.decode(new byte[]{},63));
            appPkgMap.put(StringTableDecoder.decode(new byte[]{},214), StringTableDecoder.decode(new byte[]{},150));
            appPkgMap.put(StringDecoder.decode(new byte[]{},253), StringTableDecoder.decode(new byte[]{},26));
            appPkgMap.put(StringTableDecoder.decode(new byte[]{},123), StringDecoder.decode(new byte[]{},41));
            appPkgMap.put(StringTableDecoder.decode(new byte[]{},97), StringDecoder.decode(new byte[]{},173));

            PackageManager packageManager = context.getPackageManager();

            // HashMap iteration order is unspecified, so the order of entries in the resulting
            // array is not fixed.
            for (Map.Entry<String, String> entry : appPkgMap.entrySet()) {
                try {
                    // With flags 0 only basic package data is fetched. A package that is not
                    // installed throws; the inner catch skips it and the loop carries on with the
                    // rest.
                    PackageInfo packageInfo = packageManager.getPackageInfo(entry.getKey(), 0);
                    long firstInstallTime = packageInfo.firstInstallTime;

                    JSONObject json = new JSONObject();
                    json.put(StringTableDecoder.decode(new byte[]{},223), entry.getValue());
                    json.put(StringDecoder.decode(new byte[]{101,81,61,61,10},2), firstInstallTime);

                    if (TextUtils.equals(entry.getValue(), StringDecoder.decode(new byte[]{85,81,61,61,10},22)) || TextUtils.equals(entry.getValue(),
                            StringTableDecoder.decode(new byte[]{},226))) {
                        long lastUpdateTime = packageInfo.lastUpdateTime;
                        json.put(StringDecoder.decode(new byte[]{57,81,61,61,10},84), lastUpdateTime);
                    }

                    installedApps.put(json);
                } catch (Throwable e) {
                }
            }

            this.installedApps = installedApps;
        } catch (Throwable e) {
        }
        return installedApps;
    }

    private ActivityManager.MemoryInfo getMemoryInfo2(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringTableDecoder.decode(new byte[]{},104));
        // totalMem is the device's total RAM in bytes as reported by the system.
        mActivityManager.getMemoryInfo(memoryInfo);

        totalMemory = String.valueOf(memoryInfo.totalMem);
        return memoryInfo;
    }

    /**
     * Replaces whatever init fetched; passing null makes fillInfo leave out the nested tracking
     * object.
     */
    public void setExtraInfo(TrackParams info) {
        extraInfo = info;
    }

    public void fillInfo(JSONObject jAd) {
        if (!AppContextHolder.get().isDeviceInfoEnabled()) return;
        try {
            if (extraInfo != null) {
                // The tracking parameters become a new JSON object, gain one extra key set to 0,
                // and are nested under a single key in jAd.
                JSONObject json = extraInfo.toJsonObject();
                json.put(StringDecoder.decode(new byte[]{},209), 0);
                jAd.put(StringTableDecoder.decode(new byte[]{},187), json);
            }
            // The catch only logs, so if a put throws, the keys written before it remain in jAd.
            jAd.put(StringTableDecoder.decode(new byte[]{},107), bootTime);
            jAd.put(StringDecoder.decode(new byte[]{},74), totalMemory);
            jAd.put(StringDecoder.decode(new byte[]{},94), totalStorage);
            jAd.put(StringTableDecoder.decode(new byte[]{},106), ipv6Address);
            jAd.put(StringTableDecoder.decode(new byte[]{},103), installedApps);
        } catch (Exception e) {
            LogUtils.logError(e);
        }
    }
}
