/*
 * Collects device, app, locale, screen, ROM, network and operator details into one JSONObject for
 * crash reports, then lets callers add a tag, an event name and custom parameters. collect builds
 * the instance and fills the object through a fixed series of private put methods. Each of those
 * methods writes into the same object, and every public method returns that same live object
 * rather than a copy. Failures are mostly caught inside each step and either dropped or logged, so
 * a partly filled object is still returned.
 */
package com.bytedance.crashreport.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.obfuscation.strings.runtime.StringDecoder;
import com.bytedance.diagnostics.ErrorLogger;
import com.bytedance.diagnostics.RomDetector;
import com.bytedance.diagnostics.RomInfo;
import com.bytedance.diagnostics.NetworkUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.vf.init.SdkGlobals;
import com.bytedance.vf.init.util.ReportParams;
import app.util.codec.helper.impl.StringCodec;
import app.util.text.helper.MiscHelper;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息，包括 App 信息，设备信息，系统信息等
 */
public final class DeviceInfo {
    /**
     * Single shared result object; getParams, setTag, setEventName and mergeParams all hand out
     * this same instance, so callers see later changes.
     */
    private JSONObject params;

    private Context context;

    private static final String[] intKeys = new String[]{
    };

    public DeviceInfo(Context context) {
        this.params = new JSONObject();
        this.context = context;
    }

    /**
     * Builds a ROM description whose prefix depends on which RomDetector check matches first, then
     * always ends it with Build.VERSION.INCREMENTAL.
     */
    private void putRomInfo(JSONObject params) {
        StringBuilder romVersion = new StringBuilder();
        try {
            if (RomDetector.isClassPresent()) {
                romVersion.append(StringDecoder.decode(new byte[]{}, 225));
            } else if (RomDetector.matchesBuild()) {
                romVersion.append(StringCodec.decode(new byte[]{}, 155));
            } else {
                // Only reached when neither earlier check matches; the queried value can add both
                // a fixed marker and itself plus a separator.
                String displayId = RomDetector.queryValue();
                if (RomDetector.matchesValue(displayId)) {
                    romVersion.append(StringDecoder.decode(new byte[]{}, 51));
                }

                if (!TextUtils.isEmpty(displayId)) {
                    romVersion.append(displayId).append(StringDecoder.decode(new byte[]{}, 9));
                }
            }

            romVersion.append(Build.VERSION.INCREMENTAL);

            // With INCREMENTAL appended this is normally non-empty; the check only skips the put
            // when every piece came out empty.
            if (romVersion.length() > 0) {
                params.put(StringDecoder.decode(new byte[]{}, 95), romVersion.toString());
            }
            // The second ROM field is written even when the first is skipped, but any Throwable
            // above stops it, because both share one try block.
            params.put(StringCodec.decode(new byte[]{}, 167), RomInfo.getRomVersion());
        } catch (Throwable ignored) {
        }
    }

    private String getOsVersion() {
        String release = Build.VERSION.RELEASE;

        // Release strings that already contain the checked substring pass through unchanged; all
        // others get extra text appended through MiscHelper.
        if (release.contains(StringCodec.decode(new byte[]{}, 56))) {
            return release;
        } else {
            StringBuilder builder = MiscHelper.newBuilder(release);
            return MiscHelper.appendDecoded(new byte[]{}, 175, builder);
        }
    }

    private void putLocale(JSONObject params) {
        try {
            String language = context.getResources().getConfiguration().locale.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                params.put(StringDecoder.decode(new byte[]{}, 149), language);
            }

            String country = Locale.getDefault().getCountry();
            if (!TextUtils.isEmpty(country)) {
                params.put(StringDecoder.decode(new byte[]{}, 168), country);
            }

            // getRawOffset is in milliseconds and ignores daylight saving; integer division
            // truncates toward zero, so +5:30 (19,800,000 ms) gives 5 and -3:30 gives -3.
            int timeZone = TimeZone.getDefault().getRawOffset() / (1000 * 60 * 60);
            // Clamped to the range -12 to 12, so a +13 or +14 zone is reported as 12.
            if (timeZone < -12) {
                timeZone = -12;
            }
            if (timeZone > 12) {
                timeZone = 12;
            }
            params.put(StringCodec.decode(new byte[]{}, 185), timeZone);
        } catch (Exception ignored) {
        }
    }

    /**
     * Joins all supported ABIs with a separator, for example two ABIs give first, separator,
     * second, with no separator after the last.
     */
    private String getCpuAbi() {
        try {
            StringBuilder s = new StringBuilder();
            if (Build.SUPPORTED_ABIS.length > 0) {
                for (int i = 0; i < Build.SUPPORTED_ABIS.length; i++) {
                    s.append(Build.SUPPORTED_ABIS[i]);
                    if (i != Build.SUPPORTED_ABIS.length - 1) {
                        s.append(StringCodec.decode(new byte[]{}, 88));
                    }
                }
            } else {
                // Falls back to the single legacy CPU_ABI when the supported list is empty.
                s = new StringBuilder(Build.CPU_ABI);
            }

            if (TextUtils.isEmpty(s.toString())) {
                // An empty join yields one fixed fallback string, while an exception yields a
                // different one after logging.
                return StringDecoder.decode(new byte[]{}, 51);
            }
            return s.toString();
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return StringCodec.decode(new byte[]{}, 165);
    }

    private void putOperator(JSONObject params) {
        try {
            // A missing telephony service is not an error; the method returns without adding
            // either operator field.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringCodec.decode(new byte[]{}, 8));
            if (telephonyManager == null) {
                return;
            }

            String operatorName = telephonyManager.getNetworkOperatorName();
            if (!TextUtils.isEmpty(operatorName)) {
                params.put(StringDecoder.decode(new byte[]{}, 185), operatorName);
            }

            String operatorCode = telephonyManager.getNetworkOperator();
            if (!TextUtils.isEmpty(operatorCode)) {
                params.put(StringCodec.decode(new byte[]{}, 243), operatorCode);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Runs the put steps in this order on a fresh instance; apart from putExtras, each step wraps
     * its work in its own try block, so most failures skip only the rest of that step.
     */
    public static DeviceInfo collect(Context context) {
        DeviceInfo result = new DeviceInfo(context);
        JSONObject params = result.getParams();

        result.putAppInfo(params);
        result.putScreenInfo(params);
        result.putLocale(params);
        result.putRomInfo(params);
        result.putClientId(params);
        result.putOperator(params);
        result.putExtras(params);
        return result;
    }

    /**
     * Stores the value from NetworkUtils.getNetworkName; only JSONException is caught here.
     */
    private void putClientId(JSONObject params) {
        try {
            String networkType = NetworkUtils.getNetworkName(context);
            params.put(StringCodec.decode(new byte[]{}, 13), networkType);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    private void putScreenInfo(JSONObject params) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            final String sDensity;
            final int densityDpi = dm.densityDpi;
            // Only the high, extra-high and low densities get their own labels; medium and all
            // higher buckets fall to the default label.
            switch (densityDpi) {
                case DisplayMetrics.DENSITY_HIGH:
                    sDensity = StringCodec.decode(new byte[]{}, 163);
                    break;

                case DisplayMetrics.DENSITY_XHIGH:
                    sDensity = StringCodec.decode(new byte[]{}, 52);
                    break;

                case DisplayMetrics.DENSITY_LOW:
                    sDensity = StringCodec.decode(new byte[]{}, 0);
                    break;
                default:
                    sDensity = StringCodec.decode(new byte[]{}, 48);
                    break;
            }
            // The raw densityDpi is stored too, so the exact value survives even when the label is
            // the default one.
            params.put(StringDecoder.decode(new byte[]{}, 197), densityDpi);
            params.put(StringCodec.decode(new byte[]{}, 153), sDensity);
            // Resolution is height, then a separator, then width, for example 2400 and 1080 give
            // "2400" followed by the separator and "1080".
            params.put(StringCodec.decode(new byte[]{}, 50),
                    dm.heightPixels + StringDecoder.decode(new byte[]{}, 12) + dm.widthPixels);
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("MissingPermission")
    private void putAppInfo(JSONObject params) {
        try {
            String pkgName = context.getPackageName();
            // If the package lookup throws, the catch below skips every later field in this
            // method, including all the Build values.
            ApplicationInfo applicationInfo = context.getPackageManager().getPackageInfo(pkgName, 0).applicationInfo;
            if (applicationInfo != null) {
                int labelRes = applicationInfo.labelRes;
                // Apps whose label is a literal string have labelRes 0, so no app name is written
                // for them.
                if (labelRes > 0) {
                    params.put(StringDecoder.decode(new byte[]{}, 137), context.getString(labelRes));
                }
            }

            // Fixed integer value written as is, not derived from the device.
            params.put(StringDecoder.decode(new byte[]{}, 152), 137);
            params.put(StringDecoder.decode(new byte[]{}, 189), StringCodec.decode(new byte[]{}, 178));
            params.put(StringDecoder.decode(new byte[]{}, 244), StringCodec.decode(new byte[]{}, 34));
            params.put(StringDecoder.decode(new byte[]{}, 67), getOsVersion());
            params.put(StringDecoder.decode(new byte[]{}, 183), Build.VERSION.SDK_INT);
            params.put(StringCodec.decode(new byte[]{}, 139), Build.MODEL);
            params.put(StringCodec.decode(new byte[]{}, 122), Build.BRAND);
            params.put(StringCodec.decode(new byte[]{}, 63), Build.MANUFACTURER);
            // Build fields are written in sequence inside one try block, so a failure in any put
            // leaves the later ones out.
            params.put(StringCodec.decode(new byte[]{}, 149), getCpuAbi());
        } catch (Exception ignored) {
        }
    }

    private void putExtras(JSONObject params) {
        // Nothing is added when no global reporter is set; extras are copied only when the
        // reporter returns a non-null map.
        ReportParams reportParams = SdkGlobals.getStatsReporter();

        if (reportParams == null || params == null) {
            return;
        }

        Map<String, Object> extras = reportParams.getExtras();
        if (extras != null) {
            try {
                JSONObject extraObj = new JSONObject();
                // Entries with an empty key or a null value are skipped, so the nested object
                // holds only usable pairs.
                for (String key : extras.keySet()) {
                    if (!TextUtils.isEmpty(key)) {
                        Object value = extras.get(key);
                        if (value != null) {
                            extraObj.put(key, value);
                        }
                    }
                }
                // Extras go into one nested object under a single key rather than being spread
                // into the top-level fields.
                params.put(StringDecoder.decode(new byte[]{}, 84), extraObj);
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
        }
    }

    public JSONObject setTag(String tag) {
        try {
            // A null or empty tag is ignored and the object is returned unchanged.
            if (!TextUtils.isEmpty(tag)) {
                params.put(StringCodec.decode(new byte[]{}, 47), tag);
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        return params;
    }

    /**
     * Null input returns the object untouched; otherwise custom values are added only for keys not
     * already present, so collected values win over custom ones.
     */
    public JSONObject mergeParams(@Nullable Map<String, Object> customParams) {
        try {
            if (customParams == null) {
                return params;
            }

            for (Map.Entry<String, Object> entry : customParams.entrySet()) {
                if (!params.has(entry.getKey())) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }

            // Each listed key present in the input is parsed as an int; if the cast or parse
            // fails, the raw value is stored instead.
            for (String key : intKeys) {
                if (customParams.containsKey(key)) {
                    try {
                        int val = Integer.parseInt((String) customParams.get(key));
                        params.put(key, val);
                    } catch (Exception e) {
                        params.put(key, customParams.get(key));
                    }
                }
            }

            // Applies only when one key is present and another absent; a failed cast or parse here
            // is caught by the outer catch, which keeps everything merged so far.
            if (customParams.containsKey(StringDecoder.decode(new byte[]{}, 18))
                    && !customParams.containsKey(StringCodec.decode(new byte[]{}, 57))) {
                int val = Integer.parseInt((String) customParams.get(StringCodec.decode(new byte[]{}, 144)));
                params.put(StringDecoder.decode(new byte[]{}, 39), val);
            }

            // When this key is present, the value read from another key is copied under a third
            // key and a fourth key is removed.
            if (customParams.containsKey(StringDecoder.decode(new byte[]{}, 25))) {
                params.put(StringCodec.decode(new byte[]{}, 247),
                        customParams.get(StringDecoder.decode(new byte[]{}, 47)));
                params.remove(StringCodec.decode(new byte[]{}, 230));
            }
        } catch (Throwable ignored) {
        }

        return params;
    }

    /**
     * Unlike setTag, the name is written without an emptiness check.
     */
    public JSONObject setEventName(String eventName) {
        try {
            params.put(StringDecoder.decode(new byte[]{}, 40), eventName);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        return params;
    }

    public JSONObject getParams() {
        return params;
    }
}
