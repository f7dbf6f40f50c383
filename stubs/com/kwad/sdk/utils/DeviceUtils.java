// Stand-in for the device helpers of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The device's total memory in bytes, 0 when it can't be read. */
    public static long getTotalMemory(Context context) {
        ActivityManager manager = context.getSystemService(ActivityManager.class);
        if (manager == null) {
            return 0L;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.totalMem;
    }

    /** The device id that the SDK's ids are kept for. */
    public static String currentDeviceId() {
        return DeviceIdUtils.getDeviceId();
    }

    /** The device score that the SDK's server hands out; none here. */
    public static int getDeviceScore(Context context) {
        return 0;
    }

    /** The names of the apps installed on the device. */
    public static java.util.List<String> getInstalledPackageNames(Context context) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (android.content.pm.PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }

    /** The ROM's build label. */
    public static String getRomVersion() {
        return android.os.Build.DISPLAY;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /** The maker of the ROM. */
    public static String getRomModel() {
        return android.os.Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static int getOsApi() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String getLanguage() {
        return java.util.Locale.getDefault().getLanguage();
    }

    public static String getLocale() {
        return java.util.Locale.getDefault().toString();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
