/*
 * Serves device and environment values through an ATS-annotated class registered as device_info,
 * with each public method tagged by a distinct ATSMethod number. Every method reads one value when
 * it is called, from AdDeviceInfo, Build, SystemInfo, AppUtils, screen utilities, network
 * utilities or JVM defaults, and most return it as a String. The class keeps no state, so values
 * are never cached here.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.ats.ATS;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.settings4.DeviceInfoCollector;
import com.bytedance.sdk.openadsdk.core.stats.SystemInfo;

import java.text.DecimalFormat;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

@ATS(value = "device_info", single = true)
public class DeviceInfoService {

    @ATSMethod(1)
    public String getAppId() {
        return AdDeviceInfo.getAppId();
    }

    @ATSMethod(2)
    public String getSdkInt() {
        // Concatenation with an empty string gives the decimal text of the API level, for example
        // 33 becomes "33".
        return "" + Build.VERSION.SDK_INT;
    }

    @ATSMethod(3)
    public int getScreenOrientation() {
        // Returns the network type reported by NetworkUtils for the app context.
        return NetworkUtils.getNetworkType(AppContextHolder.getContext());
    }

    @ATSMethod(4)
    public String getSerialNumber() {
        return AdDeviceInfo.getSerialNumber();
    }

    @ATSMethod(5)
    public String getAndroidId() {
        // Returns an empty string when no app context is held; Settings.Global.getString returns
        // null when the key is unset.
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return "";
        }
        ContentResolver contentResolver = context.getContentResolver();
        return Settings.Global.getString(
                contentResolver,
                OO.oo0oOoOO(new byte[]{}, 254)
        );
    }

    @ATSMethod(7)
    public String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    @ATSMethod(8)
    public String getDiskInfo() {
        // Returns the language tag from DeviceInfo.
        return DeviceInfo.getLanguageTag();
    }

    @ATSMethod(9)
    public String getMacAddress() {
        return AdDeviceInfo.getMacAddress();
    }

    @ATSMethod(10)
    public String getBrandName() {
        return AdDeviceInfo.getBrand();
    }

    @ATSMethod(11)
    public int getPlatformType() {
        // Always the constant 1.
        return 1;
    }

    @ATSMethod(12)
    public String getOsVersion() {
        return "" + Build.VERSION.RELEASE;
    }

    @ATSMethod(13)
    public String getTimeZoneName() {
        try {
            TimeZone tz = TimeZone.getDefault();
            // Short display name for standard time, since daylight time is not requested; any
            // failure is logged and yields an empty string.
            return tz.getDisplayName(false, TimeZone.SHORT);
        } catch (Throwable t) {
            LogUtils.logException(t);
            return "";
        }
    }

    @ATSMethod(14)
    public String getMemorySize() {
        // Converts the kilobyte count to bytes, for example "2048" becomes 2097152; a non-numeric
        // string makes parseLong throw to the caller.
        return String.valueOf(Long.parseLong(AppUtils.getMemorySizeKb()) * 1024L);
    }

    @ATSMethod(15)
    public String getTotalStorage() {
        return String.valueOf(AppUtils.getDataStorageTotal());
    }

    @ATSMethod(16)
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @ATSMethod(17)
    public String getUptime() {
        // Wall-clock now minus milliseconds since boot is the wall-clock time of boot; for example
        // 10000000 minus 4000000 gives 6000000 ms, formatted as 6000 seconds.
        double uptime = System.currentTimeMillis() - SystemClock.elapsedRealtime();

        String result = "";
        try {
            Formatter f = new Formatter();
            result = f.format(
                    oo0oOoOO.oo0oOoOO(new byte[]{}, 213),
                    uptime / 1000D
            ).toString();
        } catch (Exception ignored) {
        }

        // Fall back to DecimalFormat when Formatter produced nothing
        if (TextUtils.isEmpty(result)) {
            // Runs only when the Formatter call threw or produced an empty string; if this also
            // fails, an empty string is returned.
            try {
                DecimalFormat decimalFormat = new DecimalFormat(
                        OO.oo0oOoOO(new byte[]{}, 161));
                result = decimalFormat.format(uptime / 1000D);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    @ATSMethod(18)
    public String getBuildTags() {
        return AdDeviceInfo.getBuildTags();
    }

    @ATSMethod(19)
    public String getImsi() {
        // Passes the PermissionChecker singleton so AdDeviceInfo can check access before reading.
        return AdDeviceInfo.getImsi(com.bytedance.sdk.openadsdk.core.permission.PermissionChecker.getInstance());
    }

    @ATSMethod(20)
    public String getScreenSize() {
        // Arrays.toString renders the returned array as a bracketed, comma-separated list.
        return java.util.Arrays.toString(ScreenUtils2.getScreenSize(AppContextHolder.getContext()));
    }

    @ATSMethod(21)
    public String getUserAgent() {
        return DeviceInfoCollector.getUserAgent();
    }

    @ATSMethod(22)
    public String getOaid() {
        return AdDeviceInfo.getOaid();
    }

    @ATSMethod(23)
    public String getSerial() {
        return AdDeviceInfo.getSerial();
    }

    @ATSMethod(24)
    public String getDeviceName() {
        return AdDeviceInfo.getDeviceName();
    }

    @ATSMethod(25)
    public String getCountryCode() {
        return AdDeviceInfo.getCountryCode();
    }

    @ATSMethod(26)
    public String getCarrier() {
        return AdDeviceInfo.getCarrier();
    }

    @ATSMethod(27)
    public String getModel() {
        return AdDeviceInfo.getModel();
    }

    @ATSMethod(28)
    public int getDeviceClass() {
        Context context = AppContextHolder.getContext();
        // Asks DeviceInfo for the device type with the app context and the flag false.
        return DeviceInfo.getDeviceType(context, false);
    }

    @ATSMethod(29)
    public String getFreeStorage() {
        return AppUtils.getFreeStorage();
    }

    @ATSMethod(30)
    public String getKernelVersion() {
        return SystemInfo.getRomVersion();
    }

    @ATSMethod(31)
    public int getMemoryClass() {
        // Returns SystemInfo's time-zone offset value.
        return SystemInfo.getTimeZoneOffset();
    }

    @ATSMethod(32)
    public String getConnectionType() {
        // Converts the screen density in dpi to a name through SystemInfo.
        return SystemInfo.getDensityName(
                ScreenUtils2.getDensityDpi(AppContextHolder.getContext())
        );
    }

}
