/*
 * Builds and encodes the stats upload for the ad SDK as a singleton Encoder, whose methods the
 * stats uploader calls. buildRequestBody first refreshes the cached timing fields from the first
 * event, then serialises the events and attaches a device-info object from buildRequestJson along
 * with a send timestamp. The resulting JSON is gzipped by gzipJson and then either
 * ArmorCipher-encrypted or passed to TTEncryptUtils, depending on the retry count. The remaining
 * overrides read timeouts, retry limits, host, region and flags from shared SDK settings, with
 * fixed fallbacks.
 */
package com.bytedance.sdk.openadsdk.core.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.embedapplog.util.TTEncryptUtils;
import com.bytedance.sdk.component.panglearmor.ArmorCipher;
import com.bytedance.sdk.component.eventlog.core.SessionRegistry;
import com.bytedance.sdk.component.ei.report.ReportHelper;
import com.bytedance.sdk.component.stats.api.Encoder;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.stats.api.net.RequestBuilder;
import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.component.utils.ListQueryUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdRequestCounter;
import com.bytedance.sdk.openadsdk.core.appinfo.AppUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AdIdentity;
import com.bytedance.sdk.openadsdk.core.device.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device.DeviceHelper;
import com.bytedance.sdk.openadsdk.core.device.DeviceInfo3;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsCache;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.crash.ReportInfoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

import shield.text.runtime.codec.impl.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdStatsEncoder implements Encoder {

    /**
     * Single shared instance; the three fields below carry state between upload batches, so every
     * caller sees the same cached values.
     */
    public static final AdStatsEncoder INSTANCE = new AdStatsEncoder();
    /**
     * Lazily filled by buildRequestJson on the first call where it is empty, then reused; a later
     * change of connection is not reflected once it holds a value.
     */
    private String networkType;
    /**
     * Both this and lastUpdateTime are overwritten by updateTimingFromRequest only with non-zero
     * parsed values, and are read while building the device-info object.
     */
    private int sdkVersionCode;
    private long lastUpdateTime;

    private AdStatsEncoder() {

    }

    /**
     * Assembles a ROM description from DeviceInfo3 checks, with exactly one of the three branches
     * choosing the prefix, and always ending with Build.VERSION.INCREMENTAL when no exception
     * occurs.
     */
    public static String getRomVersion() {
        StringBuilder buf = new StringBuilder();
        try {
            if (DeviceInfo3.hasClassA()) {
                buf.append(TextDecoder.decode(new byte[]{}, 8));
            } else if (DeviceInfo3.isDebugBuild()) {
                buf.append(TextDecoder.decode(new byte[]{}, 75));
            } else {
                final String propName;

                propName = DeviceInfo3.getRawProp();

                // The compatibility marker is appended before the raw property, so when both apply
                // the marker leads.
                if (DeviceInfo3.isCompatibleRom(propName)) {
                    buf.append(StringDecoder.decode(new byte[]{}, 94));
                }

                // An empty or null property adds nothing, leaving only the optional marker and the
                // incremental build string.
                if (!TextUtils.isEmpty(propName)) {
                    buf.append(propName).append(TextDecoder.decode(new byte[]{}, 66));
                }
            }
            buf.append(Build.VERSION.INCREMENTAL);
        } catch (Throwable t) {
            // best effort: return whatever was collected
        }
        // If any step threw, the text gathered up to that point is returned, which may be an empty
        // string.
        return buf.toString();
    }

    // Whole-hour raw offset of the default time zone, clamped to [-12, 12].
    public static int getTimeZoneOffset() {
        // Integer division truncates toward zero: UTC+5:30 (19800000 ms) gives 5, and UTC-9:30
        // (-34200000 ms) gives -9. Daylight saving is ignored because getRawOffset is used.
        int zoneOffset = TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);
        if (zoneOffset < -12) {
            zoneOffset = -12;
        }
        // A zone such as UTC+14 (50400000 ms gives 14) is reported as 12.
        if (zoneOffset > 12) {
            zoneOffset = 12;
        }
        return zoneOffset;
    }

    @Override
    public int getSdkType() {
        // Reports type 4 when the V4 setting is on, otherwise 3.
        if (AppContextHolder.getSettings().isV4Enabled()) {
            return 4;
        }
        return 3;
    }

    @Override
    public RequestBuilder getHeaderProvider() {
        return new HttpRequestBuilder(HttpClientProvider.getInstance().getNetClient());
    }

    @Override
    public boolean isLogEnabled() {
        return AdSdkManager.getInstance().isDebug();
    }

    @Override
    public long getTimeout() {
        long timeoutOfSDKConfig = AppContextHolder.getSettings().getUploadTimeout();
        // A negative configured value or Integer.MAX_VALUE, used as an unset marker, falls back to
        // 5000 ms; any other value, including 0, is used as is.
        return timeoutOfSDKConfig < 0 || timeoutOfSDKConfig == Integer.MAX_VALUE ? 5000L : timeoutOfSDKConfig;
    }

    @Override
    public int getRetryCount() {
        int ret = AppContextHolder.getSettings().getUploadRetryCount();
        // Same fallback rule as getTimeout, with 10 retries as the default.
        return ret < 0 || ret == Integer.MAX_VALUE ? 10 : ret;
    }

    @Override
    public byte[] encodeRequest(JSONObject data, int retryCount) {
        // Null only when data is null; a compression failure still yields whatever bytes were
        // written.
        byte[] gzipData = gzipJson(data);

        byte[] res = null;
        if (gzipData != null) {
            // Output is produced only when ArmorCipher is available and this is at least the
            // fourth retry; in every other case, including retryCount 0 to 3, this returns null.
            if (ArmorCipher.isAvailable() && retryCount > 3) {
                res = ArmorCipher.getInstance().encrypt(gzipData);
                // A null cipher result is reported as a timed event with id 3 and value -1, and
                // the null is still returned.
                if (res == null) {
                    EventReporter.getInstance().reportIdTimed(3, -1L, StringDecoder.decode(new byte[]{}, 12));
                }
            }
        }

        return res;
    }

    @Override
    public String getHostName() {
        return com.bytedance.sdk.openadsdk.core.device.AppUtils.getVersionTag(TextDecoder.decode(new byte[]{}, 84));
    }

    @Override
    public JSONObject getExtraInfo() {
        // Holds a single device-id entry; if putting it throws, null is returned rather than an
        // empty object.
        JSONObject res = new JSONObject();
        try {
            res.put(StringDecoder.decode(new byte[]{}, 202), AdDeviceInfo.getDeviceId());
        } catch (Exception ignored) {
            res = null;
        }
        return res;
    }


    public String getNetworkType(Context context) {
        try {
            // Wi-Fi is checked before mobile, so a device reporting both counts as Wi-Fi.
            if (NetworkUtils.isWifi(context)) {
                return TextDecoder.decode(new byte[]{}, 99);
            }
            if (DeviceInfo.isMobileConnected(context)) {
                return StringDecoder.decode(new byte[]{}, 112);
            }
        } catch (Throwable e) {
            // fall back to the default value below
        }
        // Reached when neither check matches or either one throws.
        return TextDecoder.decode(new byte[]{}, 236);
    }

    @Override
    public String getRegion() {
        return SettingsCache.getInstance().getRegion(null);
    }


    // Compresses the JSON text with GZIP; returns what was written even if compression fails midway.
    private byte[] gzipJson(JSONObject data) {
        // Only a null input yields null, which callers treat as nothing to encode.
        if (data == null) {
            return null;
        }
        // An 8192-byte starting buffer; ByteArrayOutputStream grows past it as needed.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(8192);
        GZIPOutputStream writer = null;
        try {
            writer = new GZIPOutputStream(bos);
            // String.getBytes with no charset uses the platform default, which is UTF-8 on
            // Android.
            writer.write(data.toString().getBytes());
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        } finally {
            if (writer != null) {
                try {
                    // close finishes the deflate stream and writes the GZIP trailer; reading bos
                    // before this would give a truncated archive.
                    writer.close();
                } catch (IOException e) {
                    LogUtils.printStackTrace(e);
                }
            }
        }

        // Read after close so the trailer is included; if the write failed, this may be a partial
        // or header-only archive.
        return bos.toByteArray();
    }

    @SuppressLint({"HardwareIds"})
    private JSONObject buildRequestJson(List<Event> events, boolean hasPlayable, boolean hasDraw) {
        JSONObject deviceInfo = new JSONObject();
        Context context = AppContextHolder.getContext();
        try {
            // The app, locale, time-zone, account and screen block is written only when
            // hasPlayable is true.
            if (hasPlayable) {
                deviceInfo.put(StringDecoder.decode(new byte[]{}, 12), SdkVersion.getVersionName());
                deviceInfo.put(TextDecoder.decode(new byte[]{}, 103), AppUtils.getAppName(context));
                deviceInfo.put(StringDecoder.decode(new byte[]{}, 23), com.bytedance.sdk.openadsdk.core.device.AppUtils.getVersionName());
                deviceInfo.put(TextDecoder.decode(new byte[]{}, 80), com.bytedance.sdk.openadsdk.core.device.AppUtils.getOsInfo());
                deviceInfo.put(TextDecoder.decode(new byte[]{}, 185), Locale.getDefault().getCountry());
                deviceInfo.put(TextDecoder.decode(new byte[]{}, 88), Calendar.getInstance().getTimeZone().getID());
                // getOffset includes daylight saving and is divided to seconds, so UTC+5:30 gives
                // 19800, unlike the whole-hour clamped value written later.
                deviceInfo.put(StringDecoder.decode(new byte[]{}, 210), Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis()) / 1000);
                final List<String> accounts = ListQueryUtils.query(context, TextDecoder.decode(new byte[]{}, 206));
                // Only the first returned account is kept; a null or empty list adds no key.
                if (accounts != null && !accounts.isEmpty()) {
                    deviceInfo.put(StringDecoder.decode(new byte[]{}, 100), accounts.get(0));
                }
                deviceInfo.put(StringDecoder.decode(new byte[]{}, 238), DeviceHelper.getScreenInfo());
            }
            deviceInfo.put(TextDecoder.decode(new byte[]{}, 37), AdDeviceInfo.getCarrier());

            // ReportInfoUtils adds its own keys here, so keys put after this line overwrite any of
            // its keys with the same name.
            ReportInfoUtils.appendInfo(context, deviceInfo);

            deviceInfo.put(StringDecoder.decode(new byte[]{}, 61), AdDeviceInfo.getUuid());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 139), AdIdentity.getDeviceId(false));
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 24), SdkVersion.getVersionName());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 142));
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 86), AdSdkManager.getInstance().isDebug());

            JSONObject clickXy = new JSONObject();
            clickXy.put(TextDecoder.decode(new byte[]{}, 108), AdDeviceInfo.getDeviceName());
            clickXy.put(TextDecoder.decode(new byte[]{}, 165), com.bytedance.sdk.openadsdk.core.device.AppUtils.getOsInfo());
            deviceInfo.put(TextDecoder.decode(new byte[]{}, 78), clickXy);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 134), AdDeviceInfo.getDeviceType());
            // hasDraw is encoded as 1 or 0 rather than a boolean.
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 145), hasDraw ? 1 : 0);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 39), getTimeZoneOffset());
            deviceInfo.put(TextDecoder.decode(new byte[]{}, 59), NetworkUtils.getNetworkType(context));
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 172), TextDecoder.decode(new byte[]{}, 217));
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 151), Build.VERSION.RELEASE);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 115), Build.VERSION.SDK_INT);
            if (TextUtils.isEmpty(networkType)) {
                networkType = getNetworkType(context);
            }
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 223), networkType);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 97), AdDeviceInfo.getModel());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 232), Build.BRAND);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 147), Build.MANUFACTURER);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 83), Locale.getDefault().getLanguage());
            deviceInfo.put(TextDecoder.decode(new byte[]{}, 183), ScreenUtils2.getScreenWidth(context) + StringDecoder.decode(new byte[]{}, 44) + ScreenUtils2.getScreenHeight(context));
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 18), getDensityName(ScreenUtils2.getDensityDpi(context)));
            deviceInfo.put(TextDecoder.decode(new byte[]{}, 232), ScreenUtils2.getDensityDpi(context));
            deviceInfo.put(TextDecoder.decode(new byte[]{}, 184), AdDeviceInfo.getDeviceId());

            // consumeRetryCount receives the events and a session config; zero selects the
            // constant fallback entry below, while a non-zero count is sent as a decimal string.
            int retryCount = ReportHelper.consumeRetryCount(events, SessionRegistry.getConfig(TextDecoder.decode(new byte[]{}, 87)));
            if (retryCount != 0) {
                deviceInfo.put(StringDecoder.decode(new byte[]{}, 222), String.valueOf(retryCount));
            } else {
                deviceInfo.put(TextDecoder.decode(new byte[]{}, 73), TextDecoder.decode(new byte[]{}, 71));
            }
            deviceInfo.put(TextDecoder.decode(new byte[]{}, 29), getRomVersion());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 140), Build.CPU_ABI);
            deviceInfo.put(TextDecoder.decode(new byte[]{}, 60), AdDeviceInfo.getOsApi());
            deviceInfo.put(TextDecoder.decode(new byte[]{}, 60), sdkVersionCode);
            deviceInfo.put(TextDecoder.decode(new byte[]{}, 48), lastUpdateTime);
            deviceInfo.put(TextDecoder.decode(new byte[]{}, 146), com.bytedance.sdk.openadsdk.core.device.AppUtils.getDataStorageTotal());
            float BatteryPct = DeviceInfo.BatteryState.getBatteryLevel(context);
            // Rounds the level up to one decimal: 0.43 becomes ceil(4.3) = 5, then 0.5.
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 137), Math.ceil(BatteryPct * 10) / 10);
            // A charging state of 1 is sent as 0 and every other state as 1.
            deviceInfo.put(TextDecoder.decode(new byte[]{}, 55), (DeviceInfo.BatteryState.getChargingState(context) == 1 ? 0 : 1));

            // Metadata is skipped when no application context is available.
            if (context != null) {
                deviceInfo.put(StringDecoder.decode(new byte[]{}, 197), AppUtils.getMetaDataJson(context));
            }

            // Added only when the counter is positive, as a decimal string.
            if (AdRequestCounter.getCount() > 0) {
                deviceInfo.put(StringDecoder.decode(new byte[]{}, 217), String.valueOf(AdRequestCounter.getCount()));
            }
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 238), AdDeviceInfo.getInstallId());
            deviceInfo.put(TextDecoder.decode(new byte[]{}, 253), AdDeviceInfo.getOpenUdid());
            deviceInfo.put(TextDecoder.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 178));


        } catch (Throwable e) {
            // Errors are logged and swallowed so the upload still carries the fields collected
            // before the failure.
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, 74), e.getMessage());
        }


        return deviceInfo;
    }

    @Override
    public String getSdkName() {
        return AppUtils.getSdkName();
    }

    @Override
    public JSONObject buildRequestBody(List<Event> events, boolean hasPlayable) {
        if (events == null || events.isEmpty()) {
            return null;
        }

        JSONObject body = new JSONObject();
        try {
            // Must run before buildRequestJson, which reads the sdkVersionCode and lastUpdateTime
            // fields this updates from the first event.
            updateTimingFromRequest(events.get(0));
            JSONArray eventsArray = new JSONArray();
            boolean hasDraw = false;
            for (Event event : events) {
                JSONObject eventJson = event.getJson();
                String eventName = eventJson.optString(TextDecoder.decode(new byte[]{}, 141));
                // Events whose name matches the decoded constant set the flag and get the current
                // network info added; putOpt skips a null value.
                if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 10), eventName)) {
                    if (!hasDraw) {
                        hasDraw = true;
                    }
                    eventJson.putOpt(StringDecoder.decode(new byte[]{}, 129), NetworkUtils.getNetworkInfo(AppContextHolder.getContext()));
                }
                // Events are added in list order, whether or not they matched.
                eventsArray.put(eventJson);
            }
            body.put(TextDecoder.decode(new byte[]{}, 39), buildRequestJson(events, hasDraw, hasPlayable));
            body.put(TextDecoder.decode(new byte[]{}, 225), eventsArray);

            body.put(TextDecoder.decode(new byte[]{}, 227), StringDecoder.decode(new byte[]{}, 243));
            body.put(TextDecoder.decode(new byte[]{}, 77), System.currentTimeMillis());
        } catch (JSONException e) {
            LogUtils.logMessage(e.getMessage());
            return null;
        }

        return body;
    }

    @Override
    public byte[] encryptRequest(JSONObject data, int retryCount) {
        // The same gzip step as encodeRequest; null means data was null.
        byte[] gzipData = gzipJson(data);

        if (gzipData == null) {
            return null;
        }
        byte[] result;
        // Up to the third retry the TTEncryptUtils routine gets the gzip bytes and their length;
        // from the fourth retry ArmorCipher is used, without the availability check made in
        // encodeRequest.
        if (retryCount > 3) {
            result = ArmorCipher.getInstance().encrypt(gzipData);
            // A failed cipher result is reported with id 3 and value -1, and null is returned to
            // the caller.
            if (result == null) {
                EventReporter.getInstance().reportIdTimed(3, -1L, TextDecoder.decode(new byte[]{}, 243));
            }
        } else {
            result = TTEncryptUtils.a(gzipData, gzipData.length);
        }
        return result;
    }

    @Override
    public boolean isAdEnabled() {
        return AdSdkManager.getInstance().isFeatureEnabled();
    }

    @Override
    public JSONObject toDataJson(JSONObject data) {
        // The whole object is turned into its JSON text and passed to CryptoUtils, whose result is
        // returned unchanged.
        return CryptoUtils.encodeToJson(data.toString());
    }

    /**
     * Reads a time string from the event's nested extra object when present, otherwise from a
     * top-level key, and parses both the update time and the version code from that one string.
     */
    private void updateTimingFromRequest(Event event) {
        if (event == null) {
            return;
        }
        JSONObject json = event.getJson();
        JSONObject extra = json.optJSONObject(StringDecoder.decode(new byte[]{}, 47));
        String lastUpdateTimeStr;
        if (extra != null) {
            // A missing key gives "", which the parsers receive like any other string.
            lastUpdateTimeStr = extra.optString(TextDecoder.decode(new byte[]{}, 206), "");
        } else {
            lastUpdateTimeStr = json.optString(StringDecoder.decode(new byte[]{}, 85), "");
        }
        long lastUpdateTime = com.bytedance.sdk.openadsdk.core.device.AppUtils.getTimeFromString(lastUpdateTimeStr);
        int sdkVersionCode = com.bytedance.sdk.openadsdk.core.device.AppUtils.getTypeFromString(lastUpdateTimeStr);
        // keep the previous values when the event carries none
        this.lastUpdateTime = lastUpdateTime == 0L ? this.lastUpdateTime : lastUpdateTime;
        this.sdkVersionCode = sdkVersionCode == 0 ? this.sdkVersionCode : sdkVersionCode;
    }

    // Maps a screen density (dpi) to its bucket name.
    public static String getDensityName(int densityDpi) {
        // Only the six exact dpi values below have their own names; any other value, such as 213
        // or 400, falls to the default.
        switch (densityDpi) {
            case 120:
                return TextDecoder.decode(new byte[]{}, 148);
            case 160:
                return TextDecoder.decode(new byte[]{}, 39);
            case 240:
                return StringDecoder.decode(new byte[]{}, 208);
            case 320:
                return StringDecoder.decode(new byte[]{}, 111);
            case 480:
                return TextDecoder.decode(new byte[]{}, 21);
            case 640:
                return TextDecoder.decode(new byte[]{}, 192);
            default:
                return StringDecoder.decode(new byte[]{}, 142);
        }
    }
}
