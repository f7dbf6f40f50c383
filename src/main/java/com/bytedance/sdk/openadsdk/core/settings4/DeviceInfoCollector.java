/*
 * Builds a JSON object of device, network, screen, battery, app and token values, and keeps a
 * cached list of URL schemes for the SDK. collectDeviceInfo reads many values from SettingsCache
 * while the cache window is open, or fetches them fresh from AdDeviceInfo and writes the fresh
 * ones back through a single SettingsCache.Builder applied near the end. markStartTime opens that
 * window and isExpired closes it after 60 seconds of elapsed realtime, after which staleness stays
 * latched. fillDeviceInfoWithSchemes and putUrlSchemes either put the scheme lists straight into
 * the object or refresh the cached list on a background thread, with syncRunning keeping a second
 * refresh from being submitted while one is pending.
 */
package com.bytedance.sdk.openadsdk.core.settings4;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.text.strings.codec.StringDecoder;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.ei.report.ReportHelper;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.appinfo.AppMetaData;
import com.bytedance.sdk.openadsdk.core.device.AdIdentity;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.DeviceConstants;
import com.bytedance.sdk.openadsdk.core.device.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device.DeviceInfo3;
import com.bytedance.sdk.openadsdk.core.device.DeviceReporter;
import com.bytedance.sdk.openadsdk.core.device.FlagCache;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.permission.PermissionChecker;
import com.bytedance.sdk.openadsdk.core.plugin.PluginManager;
import com.bytedance.sdk.openadsdk.token.TokenManager;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import textcodec.strings.decode.impl.secondary.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {
    /**
     * Set to true before the background scheme refresh is submitted, and cleared by that task when
     * it finishes; the task reaches it through getSyncRunning.
     */
    private static AtomicBoolean syncRunning = new AtomicBoolean(false);
    /**
     * Stays -1 until markStartTime runs. It is measured on the elapsedRealtime clock, so changes
     * to the wall clock do not move the expiry.
     */
    private static long startTimeMillis = -1;
    /**
     * In-memory copy of the user agent, filled lazily by getUserAgent.
     */
    private static volatile String cachedUserAgent;
    /**
     * Once set to true it is never reset in this class, so cache expiry lasts for the rest of the
     * process.
     */
    private static boolean staleCache;

    /**
     * Returns the in-memory value if it is non-empty. Otherwise it reads SettingsCache and stores
     * whatever comes back, so a null or empty result is looked up again on the next call.
     */
    public static String getUserAgent() {
        if (!TextUtils.isEmpty(cachedUserAgent)) {
            return cachedUserAgent;
        }
        return cachedUserAgent = SettingsCache.getInstance().getCachedUserAgent(null);
    }

    public static AtomicBoolean getSyncRunning() {
        return syncRunning;
    }

    /**
     * Returns false before markStartTime has run. Example: a start at 10,000 ms and a current
     * reading of 70,001 ms gives 60,001, which is over 60,000, so this returns true and latches.
     * At exactly 60,000 ms it still returns false.
     */
    public static boolean isExpired() {
        if (staleCache) {
            return true;
        }
        if (startTimeMillis == -1) {
            return false;
        }
        staleCache = (SystemClock.elapsedRealtime() - startTimeMillis) > 60 * 1000;
        return staleCache;
    }

    /**
     * Public entry point to putUrlSchemes. When called with null, it only rewrites the cached
     * supported-scheme list.
     */
    public static void addUrlSchemes(JSONObject deviceInfo) throws JSONException {
        putUrlSchemes(deviceInfo);
    }

    /**
     * Only the first call records a time; later calls return early, so the 60-second window counts
     * from the first call.
     */
    public static void markStartTime() {
        if (startTimeMillis > -1) {
            return;
        }
        startTimeMillis = SystemClock.elapsedRealtime();
    }

    public static JSONObject getDeviceInfo(Context context, int login) {
        return collectDeviceInfo(context, login);
    }

    /**
     * Each cached field follows one pattern: a null from the cache means no stored value, so the
     * value is fetched fresh and queued on the builder. A cached empty string is put as null, and
     * org.json removes the key for a null value. Any Throwable is logged and the partly filled
     * object is still returned.
     */
    public static JSONObject collectDeviceInfo(Context context, int login) {
        JSONObject obj = new JSONObject();

        try {
            PermissionChecker checker = new PermissionChecker();
            // Decided once, so every field in this call makes the same choice between cached and
            // fresh.
            boolean useCache = !isExpired();
            // Gathers the freshly fetched values; nothing is persisted until builder.apply() runs
            // below.
            SettingsCache.Builder builder = new SettingsCache.Builder();

            // === IMEI ===
            String cachedImei = (useCache) ? SettingsCache.getInstance().getDeviceId(null) : null;
            if (cachedImei != null) {
                obj.put(StringDecoder.decode(new byte[]{}, 214), TextUtils.isEmpty(cachedImei) ? null : cachedImei);
            } else {
                String fresh = AdDeviceInfo.getImei(checker);
                obj.put(TextDecoder.decode(new byte[]{}, 59), fresh);
                // A null fetch is stored as an empty string. The next cached read then returns
                // non-null, the fetch is skipped, and the key is left out of the object.
                builder.deviceId(fresh == null ? "" : fresh);
            }

            // === OAID ===
            String cachedOaid = (useCache) ? SettingsCache.getInstance().getCachedOaid() : null;
            if (cachedOaid != null) {
                obj.put(TextDecoder.decode(new byte[]{}, 202), TextUtils.isEmpty(cachedOaid) ? null : cachedOaid);
            } else {
                String fresh = AdDeviceInfo.getOaid();
                obj.put(TextDecoder.decode(new byte[]{}, 169), fresh);
                builder.setOaid(fresh == null ? "" : fresh);
            }

            // === UserAgent ===
            obj.put(TextDecoder.decode(new byte[]{}, 137), getUserAgent());

            String cachedAndroidId = (useCache) ? SettingsCache.getInstance().getOsVersion() : null;
            if (cachedAndroidId != null) {
                obj.put(StringDecoder.decode(new byte[]{}, 82), TextUtils.isEmpty(cachedAndroidId) ? null : cachedAndroidId);
            } else {
                String fresh = AdDeviceInfo.getOsName(checker);
                obj.put(TextDecoder.decode(new byte[]{}, 168), fresh);
                builder.osVersion(fresh == null ? "" : fresh);
            }

            // === Tracking ===
            if (SettingsCache.getInstance().isValidStatus(login)) {
                obj.put(StringDecoder.decode(new byte[]{}, 121), AdDeviceInfo.getDefaultIdentifier());
            } else {
                obj.put(TextDecoder.decode(new byte[]{}, 163), AdDeviceInfo.getIdentifier(checker));
            }

            // === ICCID ===
            String cachedIccid = (useCache) ? SettingsCache.getInstance().getCachedIccid() : null;
            if (cachedIccid != null) {
                obj.put(StringDecoder.decode(new byte[]{}, 11), TextUtils.isEmpty(cachedIccid) ? null : cachedIccid);
            } else {
                String fresh = AdDeviceInfo.getIccid(checker);
                obj.put(TextDecoder.decode(new byte[]{}, 182), fresh);
                builder.setIccid(fresh == null ? "" : fresh);
            }

            // === Timestamps ===
            obj.put(TextDecoder.decode(new byte[]{}, 124), "" + (System.currentTimeMillis() - SystemClock.elapsedRealtime()));
            obj.put(TextDecoder.decode(new byte[]{}, 12), "" + SystemClock.elapsedRealtime());

            obj.put(StringDecoder.decode(new byte[]{}, 130), DeviceInfo3.getCachedFingerprint());
            obj.put(TextDecoder.decode(new byte[]{}, 210), DeviceInfo3.getCachedInfo());

            // === Misc ===
            obj.put(StringDecoder.decode(new byte[]{}, 23), AdDeviceInfo.getModel());
            obj.put(TextDecoder.decode(new byte[]{}, 21), DeviceInfo.getDeviceType(context, useCache));
            obj.put(StringDecoder.decode(new byte[]{}, 30), 1);
            obj.put(StringDecoder.decode(new byte[]{}, 247), Build.VERSION.SDK_INT);
            obj.put(StringDecoder.decode(new byte[]{}, 148), "" + Build.VERSION.RELEASE);
            obj.put(TextDecoder.decode(new byte[]{}, 22), Build.MANUFACTURER);
            obj.put(StringDecoder.decode(new byte[]{}, 46), AdDeviceInfo.getBuildInfo());
            obj.put(StringDecoder.decode(new byte[]{}, 180), Locale.getDefault().getLanguage());
            obj.put(TextDecoder.decode(new byte[]{}, 115), DeviceInfo.getConnectionType());

            // === IMSI ===
            String cachedImsi = (useCache) ? SettingsCache.getInstance().getCachedImsi() : null;
            if (cachedImsi != null) {
                obj.put(StringDecoder.decode(new byte[]{}, 48), TextUtils.isEmpty(cachedImsi) ? null : cachedImsi);
            } else {
                String fresh = AdDeviceInfo.getImsi(checker);
                obj.put(TextDecoder.decode(new byte[]{}, 3), fresh);
                builder.setImsi(fresh == null ? "" : fresh);
            }

            // === Screen ===
            int[] screenSize = ScreenUtils2.getScreenSize(context);
            obj.put(TextDecoder.decode(new byte[]{}, 97), screenSize[0]);
            obj.put(StringDecoder.decode(new byte[]{}, 51), screenSize[1]);

            obj.put(StringDecoder.decode(new byte[]{}, 23), AdIdentity.getDeviceId(useCache));

            obj.put(StringDecoder.decode(new byte[]{}, 42), DeviceConstants.value);
            obj.put(TextDecoder.decode(new byte[]{}, 41), DeviceInfo.getLanguageTag());

            // === Brightness (rounded up to 1 decimal) ===
            float rawBrightness = DeviceInfo.getBrightness();
            // Rounds up to one decimal place. For example, 0.42 becomes 4.2, ceil gives 5, and the
            // result is 0.5; a value of 0.5 stays 0.5.
            double roundedBrightness = Math.ceil(rawBrightness * 10.0F) / 10.0D;
            obj.put(StringDecoder.decode(new byte[]{}, 180), roundedBrightness);

            // === Screen on/off ===
            obj.put(TextDecoder.decode(new byte[]{}, 25), DeviceInfo.isScreenOn() ? 0 : 1);

            // === App-level config values ===
            obj.put(StringDecoder.decode(new byte[]{}, 119), AppUtils.getCachedRetryCount());
            obj.put(StringDecoder.decode(new byte[]{}, 228), AppUtils.getCachedConfigIntD());
            obj.put(TextDecoder.decode(new byte[]{}, 140), AppUtils.getCachedMaxCount());

            // === Battery ===
            obj.put(StringDecoder.decode(new byte[]{}, 217), (int) DeviceInfo.BatteryState.getBatteryLevel(context));
            obj.put(StringDecoder.decode(new byte[]{}, 144), DeviceInfo.BatteryState.getChargingState(context));

            // Long.parseLong throws on a null or non-numeric string. That exception is caught by
            // the outer handler, so every field after this point is skipped. Example: "4" becomes
            // 4 * 1024 = 4096, which is sent as "4096".
            String rawTimeout = AppUtils.getConfigString();
            long timeoutMs = Long.parseLong(rawTimeout) * 1024;
            obj.put(TextDecoder.decode(new byte[]{}, 165), String.valueOf(timeoutMs));
            obj.put(TextDecoder.decode(new byte[]{}, 57), String.valueOf(AppUtils.getCachedLong()));
            obj.put(StringDecoder.decode(new byte[]{}, 218), String.valueOf(AppUtils.getConfigLong()));
            obj.put(TextDecoder.decode(new byte[]{}, 177), String.valueOf(AppUtils.getCachedLongTt()));
            obj.put(TextDecoder.decode(new byte[]{}, 184), AppUtils.getCachedConfigInt());

            // Added only when the login status check fails.
            if (!SettingsCache.getInstance().isValidStatus(login)) {
                obj.put(StringDecoder.decode(new byte[]{}, 202), DeviceInfo.isAccessibilityEnabled());
            }

            // === Carrier (network operator) ===
            String cachedCarrier = (useCache) ? SettingsCache.getInstance().getCachedNetworkOperator() : null;
            if (cachedCarrier != null) {
                obj.put(StringDecoder.decode(new byte[]{}, 24), TextUtils.isEmpty(cachedCarrier) ? null : cachedCarrier);
            } else {
                String fresh = AdDeviceInfo.getNetworkOperator();
                obj.put(StringDecoder.decode(new byte[]{}, 57), fresh);
                builder.setNetworkOperator(fresh == null ? "" : fresh);
            }

            // === CPU ABI ===
            String cachedAbi = (useCache) ? SettingsCache.getInstance().getCachedCpuAbi() : null;
            if (cachedAbi != null) {
                obj.put(StringDecoder.decode(new byte[]{}, 66), TextUtils.isEmpty(cachedAbi) ? null : cachedAbi);
            } else {
                String abi = AdDeviceInfo.getCpuAbi();
                obj.put(TextDecoder.decode(new byte[]{}, 166), abi);
                builder.setCpuAbi(abi == null ? "" : abi);
            }

            // === Device name ===
            String cachedName = (useCache) ? SettingsCache.getInstance().getCachedDeviceName() : null;
            if (cachedName != null) {
                obj.put(TextDecoder.decode(new byte[]{}, 41), TextUtils.isEmpty(cachedName) ? null : cachedName);
            } else {
                String fresh = AdDeviceInfo.getDeviceName();
                obj.put(TextDecoder.decode(new byte[]{}, 72), fresh);
                builder.setDeviceName(fresh == null ? "" : fresh);
            }

            // === Product model ===
            String cachedModel = (useCache) ? SettingsCache.getInstance().getDeviceModel() : null;
            if (cachedModel != null) {
                obj.put(TextDecoder.decode(new byte[]{}, 248), TextUtils.isEmpty(cachedModel) ? null : cachedModel);
            } else {
                String fresh = AdDeviceInfo.getProductModel();
                obj.put(TextDecoder.decode(new byte[]{}, 234), fresh);
                builder.deviceModel(fresh == null ? "" : fresh);
            }

            // === App metadata ===
            String cachedMeta = (useCache) ? SettingsCache.getInstance().getCachedMetaData() : null;
            if (cachedMeta != null) {
                obj.put(TextDecoder.decode(new byte[]{}, 145), cachedMeta);
            } else {
                String meta = AppMetaData.getMetaDataJson(context);
                obj.put(StringDecoder.decode(new byte[]{}, 60), meta);
                builder.setMetaData(meta == null ? "" : meta);
            }

            // Persists only the values fetched fresh during this call; fields read from the cache
            // are left untouched.
            builder.apply();

            String reportResult = ReportHelper.getLastResult();
            obj.put(StringDecoder.decode(new byte[]{}, 51), reportResult);

            // A cached token is used only if it is non-empty. Otherwise the config JSON is sent,
            // and that value is not written back to the cache.
            String cachedToken = (useCache) ? SettingsCache.getInstance().getToken() : null;
            if (cachedToken != null && !TextUtils.isEmpty(cachedToken)) {
                obj.put(StringDecoder.decode(new byte[]{}, 231), cachedToken);
            } else {
                String token = AdConfigManager.getInstance().getConfigJson();
                obj.put(StringDecoder.decode(new byte[]{}, 159), token);
            }

            String arbToken = TokenManager.getToken();
            obj.put(TextDecoder.decode(new byte[]{}, 114), arbToken);

            long memCache = DeviceInfo.getStoredValue();
            // -1 marks that no value is stored, and the key is then omitted.
            if (memCache != -1) {
                obj.put(StringDecoder.decode(new byte[]{}, 29), memCache);
            }

            obj.put(StringDecoder.decode(new byte[]{}, 100), DeviceInfo.getAudioVolume());

            String reportInfo = DeviceReporter.getCachedInfoString();
            // The key is omitted when no cached report string exists.
            if (reportInfo != null) {
                obj.put(StringDecoder.decode(new byte[]{}, 31), reportInfo);
            }

            // This inner try catches only NumberFormatException from parseDouble, in which case -1
            // is put under a separate key. Any other exception reaches the outer handler and ends
            // collection.
            try {
                PluginManager pm = PluginManager.getInstance();
                double signalPower = Double.parseDouble(
                        pm.decrypt(
                                TextDecoder.decode(new byte[]{ 119, 113, 102, 84, 116, 57, 121, 72, 120, 119, 49, 90, 85, 65, 61, 61, 10 }, 59),
                                StringDecoder.decode(new byte[]{ -78, -53, -67, -43, -65, -28, -104, 80, 24, 43, 111, -105, -77, -116, -117 }, 42)
                        )
                );
                obj.put(StringDecoder.decode(new byte[]{ -28, -127, -11, -111, -6, -95, -20, 52, 119, 116, 52, -56 }, 84), signalPower);
            } catch (NumberFormatException nfe) {
                obj.put(StringDecoder.decode(new byte[]{}, 101), -1);
            }

            // Platform fields are added last, after every other value has been put.
            DeviceInfo.putPlatformInfo(obj);

        } catch (Throwable t) {
            LogUtils.logError(t);
        }
        return obj;
    }

    /**
     * If settings should not load for this login, the schemes are computed synchronously into the
     * object. Otherwise a non-empty cached list is put directly and a background refresh is
     * started. If there is no cached list yet, the schemes are computed synchronously.
     */
    public static void fillDeviceInfoWithSchemes(JSONObject deviceInfo, int login) throws JSONException {
        if (!SettingsManager.getInstance().shouldLoad(login)) {
            putUrlSchemes(deviceInfo);
            return;
        }

        JSONArray cached = SettingsCache.getInstance().getCachedList();
        if (cached != null) {
            if (cached.length() > 0) {
                deviceInfo.put(TextDecoder.decode(new byte[]{}, 232), cached);
            }
            // Skips submitting a refresh while an earlier one has not yet cleared the flag.
            if (syncRunning.get()) {
                return;
            }
            syncRunning.set(true);
            ThreadHelper.submit(new NamedRunnable(TextDecoder.decode(new byte[]{}, 200)) {
                @Override
                public void run() {
                    try {
                        // Passing null makes putUrlSchemes only rewrite the cache. Any exception
                        // is swallowed so that the flag below is always cleared.
                        addUrlSchemes(null);
                    } catch (Exception ignored) {
                    }
                    getSyncRunning().set(false);
                }
            });
        } else {
            putUrlSchemes(deviceInfo);
        }
    }

    /**
     * Passes the inverse of isExpired as the cache flag. Any exception gives a two-element array
     * of empty strings instead.
     */
    public static String[] getTrackingInfo(int login) {
        try {
            return DeviceInfo.resolveAddresses(!isExpired());
        } catch (Exception e) {
            return new String[]{ "", "" };
        }
    }

    /**
     * Returns the result of DeviceInfo.resolveIpAddress for the given code.
     */
    public static String decodeText(String code, int login) {
        return DeviceInfo.resolveIpAddress(code);
    }

    /**
     * Returns early, without touching the cache, when the allowed-scheme set is null or empty.
     * Each flagged key is sorted into the supported or unsupported list by its Boolean value.
     */
    private static void putUrlSchemes(JSONObject deviceInfo) throws JSONException {
        Set<String> allowedSchemes = AppContextHolder.getInstance().getAllowedSchemes();
        if (allowedSchemes == null || allowedSchemes.size() <= 0) {
            return;
        }

        Map<String, Boolean> flags = FlagCache.getFlags(259200000L);
        final JSONArray supportedSchemes = new JSONArray();
        JSONArray unsupportedSchemes = new JSONArray();

        for (Map.Entry<String, Boolean> entry : flags.entrySet()) {
            String key = entry.getKey();
            if (!allowedSchemes.contains(key)) {
                continue;
            }
            String scheme = Uri.parse(key).getScheme();
            if (entry.getValue()) {
                supportedSchemes.put(scheme);
            } else {
                unsupportedSchemes.put(scheme);
            }
        }

        // Each array is added only if it has at least one entry.
        if (deviceInfo != null && supportedSchemes.length() > 0) {
            deviceInfo.put(TextDecoder.decode(new byte[]{}, 117), supportedSchemes);
        }
        if (deviceInfo != null && unsupportedSchemes.length() > 0) {
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 184), unsupportedSchemes);
        }

        // With a null target, the cache is written on the calling thread, which is already the
        // refresh task's thread. Otherwise the write is submitted to a worker thread. Only the
        // supported list is cached in either case.
        if (deviceInfo == null) {
            SettingsCache.getInstance().setCachedList(supportedSchemes);
        } else {
            ThreadHelper.submit(new NamedRunnable(TextDecoder.decode(new byte[]{}, 59)) {
                @Override
                public void run() {
                    SettingsCache.getInstance().setCachedList(supportedSchemes);
                }
            });
        }
    }
}
