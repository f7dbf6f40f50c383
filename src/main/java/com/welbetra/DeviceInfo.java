package com.welbetra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

import app.bootstrap.DeviceIdProvider;
import app.cache2.KvStore;
import app.fenmenix.drag.AppUtils;
import app.cache2.SystemInfoUtils;
import app.network2.NetworkUtils;
import app.net.http.ConfigManager;
import app.report.AdManager;
import app.network2.AppContext;

/**
 * Static accessors for the device's identifiers, build and state, and for the values that the
 * app keeps about it. An identifier that the system withholds reads as an empty string.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** The SDK start's context, else the application that the app's start keeps. */
    private static Context context() {
        Context context = AdManager.getManager().getContext();
        return context != null ? context : AppContext.INSTANCE.getContext();
    }

    public static String getDeviceInfo() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getHardwareId() {
        return Build.BOARD;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    @SuppressWarnings("deprecation")
    public static String getDeviceSerial() {
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static long getBootTimeMillis() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    /** A system property; the ROM's display id when no key is given. */
    public static String getSystemProperty(String key) {
        return AppUtils.getSystemProperty(key);
    }

    public static String getSystemProperty() {
        return Build.DISPLAY;
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressWarnings({"deprecation", "MissingPermission", "HardwareIds"})
    public static String getCachedDeviceId() {
        try {
            String id = telephony().getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings({"MissingPermission", "HardwareIds"})
    public static String getPhoneId() {
        try {
            String id = telephony().getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings("HardwareIds")
    public static String fetchStoredKey() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceId() {
        return DeviceIdProvider.getInstance().getUuid();
    }

    public static String getHashedDeviceId() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(getDeviceId().getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    /** The stored id, or the device id when none is stored. */
    public static String getIdOrOverride() {
        String stored = getStoredId();
        return TextUtils.isEmpty(stored) ? getDeviceId() : stored;
    }

    public static String getStoredId() {
        return ConfigManager.getInstance().getStoredOrDefault();
    }

    public static String getStoredOaid() {
        return ConfigManager.getInstance().getStoredOrFallback();
    }

    public static String getStoredValue() {
        return ConfigManager.getInstance().getStoredValue();
    }

    public static int getStoredInt() {
        return ConfigManager.getInstance().getStoredInt();
    }

    /** Whether splash ads are held back for some placements (0: no). */
    public static int getStoredInt2() {
        return KvStore.getInt("splash_limit", 0);
    }

    /** Whether ads are switched on (0: off). */
    public static int TllJkVBqZnzOBK() {
        return KvStore.getInt("ad_switch", 1);
    }

    /** A value that the manifest gives as meta-data under {@code key}, else {@code defaultValue}. */
    public static String getSignedValue(String key, String defaultValue) {
        String value = SystemInfoUtils.getMetaData(context(), key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public static String getChannelName() {
        return SystemInfoUtils.getMetaData(context(), "UMENG_CHANNEL");
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    public static String getVersionName() {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getCountryIso() {
        try {
            String iso = telephony().getSimCountryIso();
            if (!TextUtils.isEmpty(iso)) {
                return iso.toLowerCase(Locale.ROOT);
            }
        } catch (Exception ignored) {
        }
        return Locale.getDefault().getCountry().toLowerCase(Locale.ROOT);
    }

    public static String getWifiSsid() {
        return NetworkUtils.INSTANCE.getWifiSsid();
    }

    public static int getMusicVolume() {
        AudioManager audio = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        return audio == null ? 0 : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private static Intent batteryStatus() {
        return context().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** 1 while the device charges, else 0. */
    public static int getChargingState() {
        Intent status = batteryStatus();
        int state = status == null ? -1 : status.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return state == BatteryManager.BATTERY_STATUS_CHARGING || state == BatteryManager.BATTERY_STATUS_FULL ? 1 : 0;
    }

    /** The battery level in percent, -1 when unknown. */
    public static int readBatteryExtra() {
        Intent status = batteryStatus();
        if (status == null) {
            return -1;
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    /** 1 when Huawei Mobile Services are installed, else 0. */
    public static int getHmsAvailability() {
        try {
            context().getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Opens the app store's page of {@code packageName}; false when no activity or store can. */
    public static boolean launchStoreIntent(Activity activity, String packageName) {
        if (activity == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
