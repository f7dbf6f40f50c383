/*
 * Stores SDK settings and device values as key/value pairs, and keeps most typed values in
 * volatile fields after their first read. The typed getters and setters go through getString,
 * getInt, getLong, putString, putInt and putLong. On each call these ask
 * SettingsManager.checkRemoteEnabled whether to use the local SharedPreferences opened at
 * construction or the PrefsProvider store. A getter loads from storage only while its field still
 * holds its sentinel, which is null for strings and -1 for most ints; most setters update the
 * field and write only when the value changes. The Builder sets identity fields on the singleton
 * at once and queues them for one batch write in apply(), which, like clear(), picks its store
 * directly.
 */
package com.bytedance.sdk.openadsdk.core.settings4;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.prefs.PrefsProvider;
import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsCache {

    /**
     * The -1 sentinel means "not read yet", so a stored value of -1 makes getRefreshInterval read
     * storage again on every call.
     */
    private volatile int refreshInterval = -1;
    /**
     * The public identity fields are assigned directly by the Builder setters and are also filled
     * lazily by their getters; null means the getter still has to consult storage.
     */
    public volatile String packageName;
    public volatile String token;
    public volatile String appId;
    public volatile String userId;
    public volatile String appVersion;
    public volatile String channelId;
    public volatile String deviceId;
    public volatile String osVersion;
    public volatile String deviceModel;
    public volatile String sdkVersion;
    private volatile String pageToken;
    /**
     * Flag fields encode booleans as 1 or 2 so that -1 can stay free as the unread sentinel.
     */
    private volatile int enabledFlag = -1;
    private volatile int splashFlag = -1;
    private volatile int maxCount = -1;
    private volatile int timeout = -1;
    /**
     * Holds the parsed list. It stays null when nothing is stored or the stored text is not valid
     * JSON, so getCachedList tries again on later calls.
     */
    private volatile JSONArray cachedList;
    private volatile String adSlot;
    private volatile String region;
    private volatile String appLanguage;
    private volatile int cacheVersion = -1;
    private volatile SharedPreferences prefs;
    private volatile String cityCode;
    private volatile String countryCode;
    private volatile String localeTag;
    private volatile String deviceBrand;
    private volatile String sessionKey;
    private volatile String extraInfo;
    private volatile String mediaId;
    /**
     * Filled by config() or fetchConfig; while it is null or empty, config() keeps trying to load
     * it.
     */
    private volatile String configCache;

    {
        // Runs once for the single instance that InstanceHolder creates, so AppContextHolder must
        // already hold a context by the first getInstance call. The file is opened in private
        // mode.
        prefs = PluginFileProvider.getSharedPreferences(AppContextHolder.getContext(), oo0oOoOO.oo0oOoOO(new byte[]{}, 198), Context.MODE_PRIVATE);
    }

    /**
     * Copies the value from AdConfigManager into configCache before building any JSON, so the
     * field is set even when the JSON step fails. The JSON then pairs that value with the fixed
     * number 7010 and is written through putString, which picks the store.
     */
    private void fetchConfig() {
        try {
            configCache = AdConfigManager.getInstance().getConfigKey();
            JSONObject cfg = new JSONObject();
            cfg.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 54), 7010);
            cfg.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 205), configCache);
            putString(oo0oOoOO.oo0oOoOO(new byte[]{}, 188), cfg.toString());
        } catch (JSONException e) {
        }
    }

    /**
     * The JVM initializes this nested class only on first access, so the single SettingsCache is
     * created on the first getInstance call, and class initialization runs that creation exactly
     * once.
     */
    public static class InstanceHolder {
        private static SettingsCache instance = new SettingsCache();

        public static SettingsCache getInstance() {
            return instance;
        }
    }

    public static SettingsCache getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Each Builder owns its own map of queued entries, and nothing reaches storage until apply()
     * runs.
     */
    public static class Builder {
        private Map<String, Object> values = new HashMap<>();

        /**
         * Each identity setter ignores null and any value equal to the singleton's current field;
         * otherwise it assigns the field at once and queues the value. Example: on a fresh cache,
         * appId("A") sets and queues, and a second appId("A") returns without queuing. The check
         * compares against the in-memory field, not storage, so a stored value that getAppId has
         * not loaded yet is queued again.
         */
        public Builder appId(String value) {
            if (value == null) return this;
            if (value.equals(SettingsCache.getInstance().appId)) return this;
            SettingsCache.getInstance().appId = value;
            values.put(OO.oo0oOoOO(new byte[]{}, 38), value);
            return this;
        }

        public Builder userId(String value) {
            if (value == null) return this;
            if (value.equals(SettingsCache.getInstance().userId)) return this;
            SettingsCache.getInstance().userId = value;
            values.put(OO.oo0oOoOO(new byte[]{}, 136), value);
            return this;
        }

        public Builder appVersion(String value) {
            if (value == null) return this;
            if (value.equals(SettingsCache.getInstance().appVersion)) return this;
            SettingsCache.getInstance().appVersion = value;
            values.put(OO.oo0oOoOO(new byte[]{}, 250), value);
            return this;
        }

        public Builder sdkVersion(String value) {
            if (value == null) return this;
            if (value.equals(SettingsCache.getInstance().sdkVersion)) return this;
            SettingsCache.getInstance().sdkVersion = value;
            values.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 131), value);
            return this;
        }

        public Builder packageName(String value) {
            if (value == null) return this;
            if (value.equals(SettingsCache.getInstance().packageName)) return this;
            SettingsCache.getInstance().packageName = value;
            values.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 189), value);
            return this;
        }

        public Builder token(String value) {
            if (value == null) return this;
            if (value.equals(SettingsCache.getInstance().token)) return this;
            SettingsCache.getInstance().token = value;
            // The in-memory field keeps the plain value while the queued copy goes through
            // CryptoUtils.encrypt; getToken decrypts when it loads the field from storage.
            values.put(OO.oo0oOoOO(new byte[]{}, 30), CryptoUtils.encrypt(value));
            return this;
        }

        public Builder channelId(String value) {
            if (value == null) return this;
            if (value.equals(SettingsCache.getInstance().channelId)) return this;
            SettingsCache.getInstance().channelId = value;
            values.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 41), value);
            return this;
        }

        public Builder osVersion(String value) {
            if (value == null) return this;
            if (value.equals(SettingsCache.getInstance().osVersion)) return this;
            SettingsCache.getInstance().osVersion = value;
            values.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 168), value);
            return this;
        }

        public Builder deviceId(String value) {
            if (value == null) return this;
            if (value.equals(SettingsCache.getInstance().deviceId)) return this;
            SettingsCache.getInstance().deviceId = value;
            values.put(OO.oo0oOoOO(new byte[]{}, 103), value);
            return this;
        }

        public Builder deviceModel(String value) {
            if (value == null) return this;
            if (value.equals(SettingsCache.getInstance().deviceModel)) return this;
            SettingsCache.getInstance().deviceModel = value;
            values.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 218), value);
            return this;
        }

        // The device values the collector caches, each under its own key.
        private Builder putValue(String key, String value) {
            // Unlike the identity setters, this neither compares nor touches singleton fields, and
            // only null is skipped. A second call with the same key replaces the queued value,
            // because values is a HashMap.
            if (value != null) {
                values.put(key, value);
            }
            return this;
        }

        public Builder setOaid(String value) {
            // The device setters below all delegate to putValue with their fixed key constants.
            return putValue(KEY_OAID, value);
        }

        public Builder setIccid(String value) {
            return putValue(KEY_ICCID, value);
        }

        public Builder setImsi(String value) {
            return putValue(KEY_IMSI, value);
        }

        public Builder setNetworkOperator(String value) {
            return putValue(KEY_OPERATOR, value);
        }

        public Builder setCpuAbi(String value) {
            return putValue(KEY_CPU_ABI, value);
        }

        public Builder setDeviceName(String value) {
            return putValue(KEY_DEVICE_NAME, value);
        }

        public Builder setMetaData(String value) {
            return putValue(KEY_META_DATA, value);
        }

        /**
         * 应用
         */
        public void apply() {
            try {
                // The store is chosen once for the whole batch, not per entry.
                if (!SettingsManager.getInstance().checkRemoteEnabled()) {
                    SharedPreferences.Editor editor = SettingsCache.getInstance().getPrefs().edit();
                    for (Map.Entry<String, Object> entry : values.entrySet()) {
                        String k = entry.getKey();
                        Object v = entry.getValue();
                        if (v instanceof Boolean) {
                            editor.putBoolean(k, (Boolean) v);
                        } else if (v instanceof Long) {
                            editor.putLong(k, (Long) v);
                        } else if (v instanceof Float) {
                            editor.putFloat(k, (Float) v);
                        } else if (v instanceof Integer) {
                            editor.putInt(k, (Integer) v);
                        } else if (v instanceof String) {
                            editor.putString(k, (String) v);
                        }
                    }
                    // A single commit covers every entry on the local path;
                    // SharedPreferences.apply writes to disk asynchronously.
                    editor.apply();
                } else {
                    // The PrefsProvider path writes the entries one call at a time under the store
                    // name returned by the helper call.
                    String name = OO.oo0oOoOO(new byte[]{}, 140);
                    for (Map.Entry<String, Object> entry : values.entrySet()) {
                        String k = entry.getKey();
                        Object v = entry.getValue();
                        if (v instanceof Boolean) {
                            PrefsProvider.putBoolean(name, k, (Boolean) v);
                        } else if (v instanceof Long) {
                            PrefsProvider.putLong(name, k, (Long) v);
                        } else if (v instanceof Float) {
                            PrefsProvider.putFloat(name, k, (Float) v);
                        } else if (v instanceof Integer) {
                            PrefsProvider.putInt(name, k, (Integer) v);
                        } else if (v instanceof String) {
                            PrefsProvider.putString(name, k, (String) v);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception stops the remaining writes on the PrefsProvider path and is only
                // logged, so the caller cannot tell that part of the batch was lost.
                LogUtils.error(e);
            }
        }
    }

    public int getRefreshInterval() {
        if (refreshInterval == -1) {
            // With a default of 0, a missing key caches 0, which is not the sentinel, so later
            // calls skip storage.
            refreshInterval = getInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 19), 0);
        }
        return refreshInterval;
    }

    public String getDeviceModel() {
        if (deviceModel == null) {
            // String getters with a null default leave the field null when the key is missing, so
            // every call reads storage again until a value appears.
            deviceModel = getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 20), null);
        }
        return deviceModel;
    }

    public String getDeviceBrand() {
        if (deviceBrand == null) {
            deviceBrand = getString(OO.oo0oOoOO(new byte[]{}, 213), null);
        }
        return deviceBrand;
    }

    public String getRegion(String defaultValue) {
        if (region == null) {
            // The caller's default is cached on the first load. Example: with no stored value,
            // getRegion("a") returns and keeps "a", and a later getRegion("b") still returns "a".
            region = getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 251), defaultValue);
        }
        return region;
    }

    public String getCityCode() {
        if (cityCode == null) {
            // The empty-string default means a missing key is read only once and then reported as
            // "".
            cityCode = getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 175), "");
        }
        return cityCode;
    }

    public String getLocaleTag() {
        if (localeTag == null) {
            localeTag = getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 140), "");
        }
        return localeTag;
    }

    public String getCountryCode() {
        if (countryCode == null) {
            countryCode = getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 228), "");
        }
        return countryCode;
    }

    public String getAdSlot(String defaultValue) {
        if (adSlot == null) {
            adSlot = getString(OO.oo0oOoOO(new byte[]{}, 65), defaultValue);
        }
        return adSlot;
    }

    public String getPageToken() {
        if (pageToken == null) {
            pageToken = getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 8), null);
        }
        return pageToken;
    }

    public String getSessionKey() {
        if (sessionKey == null) {
            sessionKey = getString(OO.oo0oOoOO(new byte[]{}, 83), null);
        }
        return sessionKey;
    }

    public String getExtraInfo(String defaultValue) {
        if (extraInfo == null) {
            extraInfo = getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 46), defaultValue);
        }
        return extraInfo;
    }

    public String getMediaId(String defaultValue) {
        if (mediaId == null) {
            mediaId = getString(OO.oo0oOoOO(new byte[]{}, 182), defaultValue);
        }
        return mediaId;
    }

    public String getDeviceId(String defaultValue) {
        if (deviceId == null) {
            deviceId = getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 243), defaultValue);
        }
        return deviceId;
    }

    public String getAppId() {
        if (appId == null) {
            appId = getString(OO.oo0oOoOO(new byte[]{}, 54), null);
        }
        return appId;
    }

    public String getChannelId() {
        if (channelId == null) {
            channelId = getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 83), null);
        }
        return channelId;
    }

    public String getSdkVersion() {
        if (sdkVersion == null) {
            sdkVersion = getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 131), null);
        }
        return sdkVersion;
    }

    public String getPackageName() {
        if (packageName == null) {
            packageName = getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 205), null);
        }
        return packageName;
    }

    public String getToken() {
        if (token == null) {
            String x = getString(OO.oo0oOoOO(new byte[]{}, 177), null);
            // Whatever CryptoUtils.decrypt returns becomes the field; a null result leaves the
            // sentinel in place, so the next call retries.
            token = CryptoUtils.decrypt(x);
        }
        return token;
    }

    public String getUserId() {
        if (userId == null) {
            userId = getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 64), null);
        }
        return userId;
    }

    public String getAppVersion() {
        if (appVersion == null) {
            appVersion = getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 233), null);
        }
        return appVersion;
    }

    public String getOsVersion() {
        if (osVersion == null) {
            osVersion = getString(OO.oo0oOoOO(new byte[]{}, 61), null);
        }
        return osVersion;
    }

    public String getAppLanguage() {
        if (appLanguage == null) {
            appLanguage = getString(OO.oo0oOoOO(new byte[]{}, 95), "");
        }
        return appLanguage;
    }

    /**
     * Reads storage on every call and never touches the timeout field, unlike getTimeout.
     */
    public int getCachedTimeout() {
        return getInt(OO.oo0oOoOO(new byte[]{}, 169), -1);
    }

    public int getTimeout(int defaultValue) {
        // The default only matters on the first load; if the stored value or the default is -1,
        // the field keeps the sentinel and storage is read again next time.
        if (timeout == -1) {
            timeout = getInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 214), defaultValue);
        }
        return timeout;
    }

    public JSONArray getCachedList() {
        if (cachedList == null) {
            String s = getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 25), null);
            if (s != null) {
                try {
                    // A parse failure is logged and leaves cachedList null instead of throwing.
                    cachedList = new JSONArray(s);
                } catch (JSONException e) {
                    LogUtils.error(e);
                }
            }
        }
        return cachedList;
    }

    public int getMaxCount() {
        if (maxCount == -1) {
            // A missing key yields Integer.MIN_VALUE, which is not the sentinel, so the absence is
            // cached and reported as that value.
            maxCount = getInt(OO.oo0oOoOO(new byte[]{}, 49), Integer.MIN_VALUE);
        }
        return maxCount;
    }

    /**
     * 标志值：-1 未读取，1 开启，2 关闭
     */
    public boolean isEnabled(boolean defaultValue) {
        if (enabledFlag == -1) {
            // Example: with nothing stored, isEnabled(false) reads the default 2, caches it, and
            // returns false; a later isEnabled(true) still returns false because the flag is
            // already set.
            enabledFlag = getInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 12), defaultValue ? 1 : 2);
        }
        return enabledFlag == 1;
    }

    // Whether a slot's settings are also kept where other processes read them; the settings server names no such slot.
    public boolean isCacheable(String name) {
        return false;
    }

    public boolean isValidStatus(int status) {
        // Returns true only for 3 and 4; every other value, including negatives, gives false.
        return status == 3 || status == 4;
    }


    public boolean isSplashEnabled(boolean defaultValue) {
        if (splashFlag == -1) {
            // Uses the same 1/2 encoding and first-read caching as isEnabled.
            splashFlag = getInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 255), defaultValue ? 1 : 2);
        }
        return splashFlag == 1;
    }

    public void setRefreshInterval(int value) {
        // Compares against the in-memory field, not storage: while the field is still -1, any
        // other value is written, and passing -1 at that point writes nothing.
        if (refreshInterval == value) return;
        refreshInterval = value;
        putInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 17), value);
    }

    public void setCountryCode(String value) {
        // Null gets past this guard, so it clears the field and is handed to putString. On the
        // local store, Editor.putString with null removes the key, and the next getter call reads
        // storage again.
        if (value != null && value.equals(countryCode)) return;
        countryCode = value;
        putString(OO.oo0oOoOO(new byte[]{}, 149), value);
    }

    public void setSessionKey(String value) {
        // Null is ignored here. The value is persisted through putWithTimestamp, so storage holds
        // a JSON wrapper with the write time while the field holds the plain string.
        if (value == null) return;
        if (value.equals(sessionKey)) return;
        sessionKey = value;
        putWithTimestamp(oo0oOoOO.oo0oOoOO(new byte[]{}, 45), value);
    }

    public void setPageToken(String value) {
        if (value == null) return;
        if (value.equals(pageToken)) return;
        pageToken = value;
        putWithTimestamp(oo0oOoOO.oo0oOoOO(new byte[]{}, 176), value);
    }

    public void setExtraInfo(String value) {
        // Has no change check, so every call writes, null included.
        extraInfo = value;
        putString(OO.oo0oOoOO(new byte[]{}, 40), value);
    }

    public void setDeviceBrand(String loadAdType) {
        // Unlike the region-style setters, null is rejected here, so this setter cannot clear the
        // value.
        if (loadAdType == null) return;
        if (loadAdType.equals(deviceBrand)) return;
        deviceBrand = loadAdType;
        putString(OO.oo0oOoOO(new byte[]{}, 18), loadAdType);
    }

    public void setMediaId(String value) {
        if (value != null && value.equals(mediaId)) return;
        mediaId = value;
        putString(oo0oOoOO.oo0oOoOO(new byte[]{}, 65), value);
    }

    public void setRegion(String value) {
        if (value != null && value.equals(region)) return;
        region = value;
        putString(oo0oOoOO.oo0oOoOO(new byte[]{}, 53), value);
    }

    public void setAdSlot(String value) {
        if (value != null && value.equals(adSlot)) return;
        adSlot = value;
        putString(OO.oo0oOoOO(new byte[]{}, 144), value);
    }

    public void setAppLanguage(String value) {
        if (value != null && value.equals(appLanguage)) return;
        appLanguage = value;
        putString(OO.oo0oOoOO(new byte[]{}, 206), value);
    }

    public void setCityCode(String value) {
        if (value != null && value.equals(cityCode)) return;
        cityCode = value;
        putString(oo0oOoOO.oo0oOoOO(new byte[]{}, 83), cityCode);
    }

    public void setLocaleTag(String value) {
        if (value != null && value.equals(localeTag)) return;
        localeTag = value;
        putString(oo0oOoOO.oo0oOoOO(new byte[]{}, 179), value);
    }

    public void setCachedList(JSONArray cachedList2) {
        if (cachedList2 == null) return;
        // Changes are detected by serialized text. Example: if the cached list prints [1,2], a new
        // array [1,2] writes nothing, while [2,1] is stored. The field keeps the caller's array
        // object itself.
        String contrast = cachedList == null ? null : cachedList.toString();
        if (cachedList2.toString().equals(contrast)) return;
        cachedList = cachedList2;
        putString(oo0oOoOO.oo0oOoOO(new byte[]{}, 145), cachedList2.toString());
    }

    public void setTimeout(int value) {
        if (value == timeout) return;
        timeout = value;
        putInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 97), value);
    }

    public void setMaxCount(int value) {
        if (value == maxCount) return;
        maxCount = value;
        putInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 79), value);
    }

    public void setEnabled(boolean registered) {
        // Writes on every call, even when the flag is unchanged; setSplashEnabled below writes
        // only on a change.
        enabledFlag = registered ? 1 : 2;
        putInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 45), enabledFlag);
    }

    public void setSplashEnabled(boolean registered) {
        int result = registered ? 1 : 2;
        if (splashFlag != result) {
            splashFlag = result;
            putInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 239), splashFlag);
        }
    }

    /**
     * Literal key strings shared by the Builder device setters and the device getters below.
     */
    private static final String KEY_OAID = "device_oaid";
    private static final String KEY_ICCID = "device_iccid";
    private static final String KEY_IMSI = "device_imsi";
    private static final String KEY_OPERATOR = "device_operator";
    private static final String KEY_CPU_ABI = "device_cpu_abi";
    private static final String KEY_DEVICE_NAME = "device_name";
    private static final String KEY_META_DATA = "device_meta_data";
    private static final String KEY_USER_AGENT = "device_user_agent";
    private static final String KEY_AD_MODE_STATE = "ad_mode_state";
    private static final String KEY_IPV4 = "device_ipv4";
    private static final String KEY_IPV6 = "device_ipv6";
    private static final String KEY_DEVICE_LEVEL = "device_level";

    // The cached device values: null when never cached.
    public String getCachedOaid() {
        // The device getters read storage on every call and keep no field, so they reflect the
        // latest write in the store chosen at call time.
        return getString(KEY_OAID, null);
    }

    public String getCachedIccid() {
        return getString(KEY_ICCID, null);
    }

    public String getCachedImsi() {
        return getString(KEY_IMSI, null);
    }

    public String getCachedNetworkOperator() {
        return getString(KEY_OPERATOR, null);
    }

    public String getCachedCpuAbi() {
        return getString(KEY_CPU_ABI, null);
    }

    public String getCachedDeviceName() {
        return getString(KEY_DEVICE_NAME, null);
    }

    public String getCachedMetaData() {
        return getString(KEY_META_DATA, null);
    }

    public String getCachedUserAgent(String def) {
        return getString(KEY_USER_AGENT, def);
    }

    public int getAdModeState() {
        // Returns -1 when no state has been saved.
        return getInt(KEY_AD_MODE_STATE, -1);
    }

    public void saveAdModeState(int state) {
        putInt(KEY_AD_MODE_STATE, state);
    }

    public String getIpv4Json() {
        // The IP entries are stored and returned as the caller's JSON text, with no parsing here.
        return getString(KEY_IPV4, null);
    }

    public void saveIpv4(String json) {
        putString(KEY_IPV4, json);
    }

    public String getIpv6Json() {
        return getString(KEY_IPV6, null);
    }

    public void saveIpv6(String json) {
        putString(KEY_IPV6, json);
    }

    public void setDeviceLevel(int level) {
        // Writes on every call, with no change check and no in-memory copy.
        putInt(KEY_DEVICE_LEVEL, level);
    }

    /**
     * 清除
     */
    public void clear() {
        try {
            // Clears only the local SharedPreferences, whatever checkRemoteEnabled says, and
            // leaves the in-memory fields untouched, so the lazy getters keep returning their
            // cached values until set again. Any Throwable is swallowed.
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.clear();
            editor.apply();
        } catch (Throwable ignored) {
        }
    }

    public void setVersionCode(int value) {
        putInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 156), value);
    }

    public void setCacheVersion(int value) {
        // Follows the same pattern: a change check against the field, which starts at the -1
        // sentinel.
        if (cacheVersion == value) return;
        cacheVersion = value;
        putInt(OO.oo0oOoOO(new byte[]{}, 223), value);
    }

    /**
     * 以 JSON 保存值及写入时间
     */
    public void putWithTimestamp(String key, String value) {
        // An empty key or value writes nothing, so any wrapper stored earlier under that key stays
        // as it was.
        if (TextUtils.isEmpty(key)) return;
        if (TextUtils.isEmpty(value)) return;
        try {
            JSONObject cfg = new JSONObject();
            cfg.put(OO.oo0oOoOO(new byte[]{}, 60), value);
            // The timestamp is wall-clock milliseconds, taken at write time.
            cfg.put(OO.oo0oOoOO(new byte[]{}, 23), System.currentTimeMillis());
            cfg.put(OO.oo0oOoOO(new byte[]{}, 151), 7010);
            putString(key, cfg.toString());
        } catch (JSONException e) {
            LogUtils.error(e);
        }
    }


    /**
     * 仅返回写入后未超过 expired 毫秒的值
     */
    public String getFreshValue(String key, long expired) {
        if (TextUtils.isEmpty(key)) return null;
        try {
            String cfg = getString(key, "");
            if (TextUtils.isEmpty(cfg)) return null;
            JSONObject body = new JSONObject(cfg);
            long timestamp = body.getLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 35));
            // Example: written at 1,000,000 ms and read at 1,004,000 ms with expired 5000, the age
            // is 4000 ≤ 5000, so the value is returned. If the clock has moved back, the age is
            // negative and the entry still counts as fresh.
            if (System.currentTimeMillis() - timestamp <= expired) {
                return body.getString(OO.oo0oOoOO(new byte[]{}, 152));
            }
        } catch (Exception ignored) {
        }
        // Reached for missing, empty, stale or malformed entries; any parse or lookup exception
        // above is swallowed and also ends here.
        return null;
    }

    /**
     * Applies the same age test as getFreshValue, reading its timestamp and value fields under the
     * keys returned by its own helper calls.
     */
    public String getUnexpiredValue(String key, long expired) {
        if (TextUtils.isEmpty(key)) return null;
        try {
            String cfg = getString(key, "");
            if (TextUtils.isEmpty(cfg)) return null;
            JSONObject body = new JSONObject(cfg);
            long timestamp = body.getLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 163));
            if (System.currentTimeMillis() - timestamp <= expired) {
                return body.getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 55));
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public String getPrefixedString(String key, String def) {
        // String.valueOf turns a null key into the suffix "null" instead of throwing.
        return getString(OO.oo0oOoOO(new byte[]{}, 232).concat(String.valueOf(key)), def);
    }

    public String getString(String key, String def) {
        try {
            if (!SettingsManager.getInstance().checkRemoteEnabled()) {
                // On the local store, SharedPreferences.getString throws ClassCastException when
                // the key holds a non-string; the catch below turns that, or any failure in
                // SettingsManager, into the default.
                return getPrefs().getString(key, def);
            }
            return PrefsProvider.getString(OO.oo0oOoOO(new byte[]{}, 225), key, def);
        } catch (Throwable ignored) {
        }
        return def;
    }

    public int getInt(String key, int def) {
        try {
            if (!SettingsManager.getInstance().checkRemoteEnabled()) {
                // Type mismatches and backend failures likewise end in the caller's default
                // instead of an exception.
                return getPrefs().getInt(key, def);
            }
            return PrefsProvider.getInt(OO.oo0oOoOO(new byte[]{}, 119), key, def);
        } catch (Throwable ignored) {
        }
        return def;
    }

    public long getLong(String key, long def) {
        try {
            if (!SettingsManager.getInstance().checkRemoteEnabled()) {
                return getPrefs().getLong(key, def);
            }
            return PrefsProvider.getLong(OO.oo0oOoOO(new byte[]{}, 250), key, def);
        } catch (Throwable ignored) {
        }
        return def;
    }

    public void putString(String key, String value) {
        try {
            // Write failures are swallowed, so callers get no signal. The local path uses
            // Editor.apply, which persists asynchronously.
            if (!SettingsManager.getInstance().checkRemoteEnabled()) {
                SharedPreferences.Editor editor = getPrefs().edit();
                editor.putString(key, value);
                editor.apply();
            } else {
                PrefsProvider.putString(oo0oOoOO.oo0oOoOO(new byte[]{}, 178), key, value);
            }
        } catch (Throwable ignored) {
        }
    }

    public void putInt(String key, int value) {
        try {
            // The int is boxed only for the PrefsProvider call; the local path stores the
            // primitive.
            if (!SettingsManager.getInstance().checkRemoteEnabled()) {
                SharedPreferences.Editor editor = getPrefs().edit();
                editor.putInt(key, value);
                editor.apply();
            } else {
                PrefsProvider.putInt(OO.oo0oOoOO(new byte[]{}, 45), key, Integer.valueOf(value));
            }
        } catch (Throwable ignored) {
        }
    }

    public void putLong(String key, long value) {
        try {
            if (!SettingsManager.getInstance().checkRemoteEnabled()) {
                SharedPreferences.Editor editor = getPrefs().edit();
                editor.putLong(key, value);
                editor.apply();
            } else {
                PrefsProvider.putLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 115), key, Long.valueOf(value));
            }
        } catch (Throwable ignored) {
        }
    }

    public SharedPreferences getPrefs() {
        // Returns the instance opened at construction, which Builder.apply and clear use directly
        // without consulting checkRemoteEnabled.
        return prefs;
    }

    /**
     * 版本不符或值为空时重新获取
     */
    public String config(int version2) {
        // Storage is consulted only while configCache is empty; once it is filled, later calls
        // return it straight away.
        if (TextUtils.isEmpty(configCache)) {
            try {
                String cfg = getString(oo0oOoOO.oo0oOoOO(new byte[]{}, 41), "");
                if (!TextUtils.isEmpty(cfg)) {
                    JSONObject body = new JSONObject(cfg);
                    // optInt returns 0 for a missing field, so an entry without a version counts
                    // as a mismatch and triggers fetchConfig. optString returns "" for a missing
                    // field.
                    int version = body.optInt(OO.oo0oOoOO(new byte[]{}, 247));
                    configCache = body.optString(OO.oo0oOoOO(new byte[]{}, 59));
                    if (version != 7010 || TextUtils.isEmpty(configCache)) {
                        fetchConfig();
                    }
                } else {
                    // Nothing is stored under the key, so the value is taken from AdConfigManager.
                    fetchConfig();
                }
            } catch (Exception ignored) {
            }
        }
        // If the stored text was malformed, the parse throws before fetchConfig is reached and
        // this returns whatever configCache already held, which may be null or empty.
        return configCache;
    }
}
