/*
 * Holds the current ConfigSettings for one sdkId and replaces it from three sources: a string
 * fetched through StatsReporter, a JSON object passed to applyConfig, or JSON text read from
 * shared preferences. Every source goes through parseConfig, which builds a fresh settings object
 * and returns null on any error. A null result keeps the previous config, except in applyConfig's
 * failure path, which resets it to defaults. applyConfig can also merge typed entries from an
 * array into the data object. It then writes the resulting JSON, or an empty string, to shared
 * preferences and reports it, holding a lock shared by all instances.
 */
package com.bytedance.sdk.component.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.component.stats2.SdkLogger;
import com.bytedance.sdk.component.stats2.StatsReporter;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.guard.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import guard.runtime.strings.codec.impl.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置管理器。
 */
public class ConfigManager {

    /**
     * Static, so one lock guards the preferences write and the report together across every
     * ConfigManager instance.
     */
    private static final Object lock = new Object();// 锁对象
    private Context context;// 上下文对象
    /**
     * Starts as defaults and is only ever replaced whole, never edited in place here.
     */
    private ConfigSettings config;// 配置设置对象
    private int sdkId;
    /**
     * Gates applyConfig and loadCache only; fetchConfig runs regardless of this flag.
     */
    private boolean enabled = true;// 是否启用

    /**
     * 构造函数。
     *
     * @param context 上下文对象
     * @param enabled 是否启用
     * @param sdkId   用于获取控制器的编号
     */
    public ConfigManager(Context context, boolean enabled, int sdkId) {
        this.context = context;
        this.enabled = enabled;
        this.sdkId = sdkId;
        this.config = new ConfigSettings();
    }

    /**
     * 获取配置设置。
     *
     * @return 配置设置对象
     */
    public ConfigSettings getConfig() {
        // Returns the live object; a later fetch, apply or load swaps the field, so a caller
        // holding an earlier result keeps the old settings.
        return config;
    }

    /**
     * 拉取配置。
     */
    public void fetchConfig() {
        try {
            String remoteConfig = StatsReporter.fetchString(context, 1, sdkId);
            // A null or empty result leaves the current config untouched.
            if (TextUtils.isEmpty(remoteConfig)) {
                SdkLogger.info(StringDecoder.decode(new byte[]{}, 135), StringDecryptor.decode(new byte[]{}, 232));
                return;
            }
            // Malformed JSON throws here and is caught below, which also keeps the old config.
            JSONObject jsonObject = new JSONObject(remoteConfig);
            ConfigSettings configSettings = parseConfig(jsonObject);
            SdkLogger.info(StringDecoder.decode(new byte[]{}, 181), new StringBuilder(StringDecryptor.decode(new byte[]{}, 223)).append(configSettings == null ? StringDecoder.decode(new byte[]{}, 100) : configSettings.toString()).toString());

            // Null means parseConfig failed, so the previous settings stay in effect.
            if (configSettings != null) {
                this.config = configSettings;
            }
        } catch (Throwable e) {
            SdkLogger.info(StringDecryptor.decode(new byte[]{}, 178), new StringBuilder(StringDecoder.decode(new byte[]{}, 165)).append(e.getMessage()).toString());
        }
    }

    /**
     * 应用配置。
     *
     * @param originalConfig 原始配置
     */
    public void applyConfig(JSONObject originalConfig) {
        // When disabled, returns before host counts are cleared or storage is touched.
        if (!enabled) {
            SdkLogger.info(StringDecoder.decode(new byte[]{}, 69), StringDecryptor.decode(new byte[]{}, 57));
            return;
        }
        // Cleared before any parsing, so host counts are reset even when the apply later fails.
        CacheFactory.getInstance().getController(sdkId).clearHostCounts();
        String savedConfig;
        try {
            // Merging needs this field to be a positive integer; a missing field counts as 0 and
            // disables merging.
            boolean hasMerge = originalConfig.optInt(StringDecoder.decode(new byte[]{}, 253), 0) > 0;
            JSONArray configArr = originalConfig.optJSONArray(StringDecoder.decode(new byte[]{}, 53));
            JSONObject performance = null;
            // 合并类型匹配的配置项
            if (CacheFactory.getInstance().getController(sdkId).isEnabled() && hasMerge && configArr != null) {
                ArrayList<JSONObject> adConfigArr = new ArrayList<>();
                for (int i = 0; i < configArr.length(); i++) {
                    // Each element must be an object containing a nested object; otherwise a
                    // JSONException sends control to the catch, which resets config to defaults.
                    JSONObject configObj = (JSONObject) configArr.get(i);
                    JSONObject configDataJsonObj = configObj.getJSONObject(StringDecoder.decode(new byte[]{}, 19));
                    String type = configDataJsonObj.optString(StringDecryptor.decode(new byte[]{}, 25), "");
                    // Only entries whose type equals one constant contribute; a missing type
                    // becomes "" and is skipped.
                    if (type.equals(StringDecoder.decode(new byte[]{}, 176))) {
                        adConfigArr.add(configDataJsonObj.getJSONObject(StringDecryptor.decode(new byte[]{}, 162)));
                    }
                }
                if (!adConfigArr.isEmpty()) {
                    performance = new JSONObject();
                    // Entries are flattened into one object, with later entries overwriting
                    // earlier ones on the same key; for example {a:1} then {a:2} yields {a:"2"},
                    // since values are read with getString.
                    for (JSONObject obj : adConfigArr) {
                        for (Iterator<String> iterator = obj.keys(); iterator.hasNext();) {
                            String adKey = iterator.next();
                            String adValue = obj.getString(adKey);
                            performance.put(adKey, adValue);
                        }
                    }
                }
            }
            JSONObject dataJson = originalConfig.optJSONObject(StringDecoder.decode(new byte[]{}, 68));
            // Both missing: only a warning, and parseConfig(null) then fails, so an empty string
            // gets stored.
            if (dataJson == null && performance == null) {
                SdkLogger.warn(StringDecryptor.decode(new byte[]{}, 166), StringDecryptor.decode(new byte[]{}, 128));
            } else if (dataJson == null) {
                // No data object but merged values exist: a new object is built holding just the
                // merged values.
                dataJson = new JSONObject();
                dataJson.put(StringDecryptor.decode(new byte[]{}, 50), performance);
            } else if (performance != null) {
                dataJson.put(StringDecryptor.decode(new byte[]{}, 57), performance);
            }

            // dataJson 为 null 时解析失败，返回 null
            ConfigSettings configSettings = parseConfig(dataJson);
            SdkLogger.info(StringDecoder.decode(new byte[]{}, 213), new StringBuilder(StringDecryptor.decode(new byte[]{}, 2)).append(configSettings == null ? StringDecryptor.decode(new byte[]{}, 193) : configSettings.toString()).toString());

            if (configSettings != null) {
                this.config = configSettings;
                // The stored text is the data object after merging, not the whole originalConfig.
                savedConfig = dataJson.toString();
            } else {
                savedConfig = null;
            }
        } catch (Throwable e) {
            // On failure, logs and resets config to defaults, then stores and reports an empty
            // string; if logging itself throws, the same clearing runs before the error is
            // rethrown.
            try {
                LogUtils.log(e);
                this.config = new ConfigSettings();
            } catch (Throwable logError) {
                synchronized (lock) {
                    SharedPreferences.Editor editor = PluginFileProvider.getSharedPreferences(context, CacheFactory.getInstance().getController(sdkId).getConfigKey(), 0).edit();
                    editor.putString(StringDecoder.decode(new byte[]{}, 244), "").apply();
                    StatsReporter.report(context, 1, "", sdkId);
                }
                throw logError;
            }
            synchronized (lock) {
                SharedPreferences.Editor editor = PluginFileProvider.getSharedPreferences(context, CacheFactory.getInstance().getController(sdkId).getConfigKey(), 0).edit();
                editor.putString(StringDecryptor.decode(new byte[]{}, 247), "").apply();
                StatsReporter.report(context, 1, "", sdkId);
            }
            // Returns because storage has already been cleared; the write below must not run.
            return;
        }
        // A failed parse also stores and reports an empty string rather than leaving earlier text
        // in place.
        if (savedConfig == null) {
            synchronized (lock) {
                SharedPreferences.Editor editor = PluginFileProvider.getSharedPreferences(context, CacheFactory.getInstance().getController(sdkId).getConfigKey(), 0).edit();
                editor.putString(StringDecryptor.decode(new byte[]{}, 185), "").apply();
                StatsReporter.report(context, 1, "", sdkId);
            }
        } else {
            // Success path stores the JSON text and reports the same text.
            synchronized (lock) {
                SharedPreferences.Editor editor = PluginFileProvider.getSharedPreferences(context, CacheFactory.getInstance().getController(sdkId).getConfigKey(), 0).edit();
                editor.putString(StringDecoder.decode(new byte[]{}, 141), savedConfig).apply();
                StatsReporter.report(context, 1, savedConfig, sdkId);
            }
        }
    }

    /**
     * 解析配置。
     *
     * @param jsonObject JSON对象
     * @return 配置设置对象，解析失败时为 null
     */
    private ConfigSettings parseConfig(JSONObject jsonObject) {
        // Starts from defaults and overwrites only fields whose keys are present; any exception,
        // including a null jsonObject, makes the whole result null.
        try {
            ConfigSettings configSettings = new ConfigSettings();

            // 启用
            if (jsonObject.has(StringDecryptor.decode(new byte[]{}, 195))) {
                // Any nonzero integer means true, e.g. 2 gives true; a non-numeric value throws
                // and fails the whole parse.
                configSettings.enabled = jsonObject.getInt(StringDecryptor.decode(new byte[]{}, 188)) != 0;
            }

            // 允许缓存
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, 91))) {
                configSettings.allowCache = jsonObject.getInt(StringDecryptor.decode(new byte[]{}, 206)) != 0;
            }

            // 禁用列表
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, 233))) {
                // Array entries become map keys with value 0, so duplicates collapse and empty
                // strings are dropped.
                JSONArray blackListJson = jsonObject.getJSONArray(StringDecoder.decode(new byte[]{}, 121));
                Map<String, Integer> blackListMap = new HashMap<>();
                if (blackListJson.length() > 0) {
                    for (int i = 0; i < blackListJson.length(); i++) {
                        String key = blackListJson.getString(i);
                        if (!TextUtils.isEmpty(key)) {
                            blackListMap.put(key, 0);
                        }
                    }
                }
                configSettings.blockedKeys = blackListMap;
            } else {
                // An absent key gives null, while a present empty array gives an empty map.
                configSettings.blockedKeys = null;
            }

            // 扩展字段
            if (jsonObject.has(StringDecryptor.decode(new byte[]{}, 77))) {
                JSONObject extraJson = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, 180));
                Map<String, String> extraMap = new HashMap<>();
                if (extraJson.length() > 0) {
                    for (Iterator<String> it = extraJson.keys(); it.hasNext(); ) {
                        String key = it.next();
                        String value = extraJson.getString(key);
                        // Pairs with an empty key or empty value are dropped.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            extraMap.put(key, value);
                        }
                    }
                }
                configSettings.extraParams = extraMap;
            } else {
                configSettings.extraParams = null;
            }

            // 配置项中没有的字段保持默认值
            configSettings.maxEntries = jsonObject.optInt(StringDecryptor.decode(new byte[]{}, 95), configSettings.maxEntries);
            configSettings.minEntries = jsonObject.optInt(StringDecryptor.decode(new byte[]{}, 224), configSettings.minEntries);

            configSettings.batchSize = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 25), configSettings.batchSize);
            configSettings.maxPages = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 98), configSettings.maxPages);

            configSettings.priority = jsonObject.optInt(StringDecryptor.decode(new byte[]{}, 221), configSettings.priority);
            configSettings.level = jsonObject.optInt(StringDecryptor.decode(new byte[]{}, 112), configSettings.level);
            configSettings.ttlSeconds = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 101), configSettings.ttlSeconds);
            configSettings.timeoutSeconds = jsonObject.optInt(StringDecryptor.decode(new byte[]{}, 205), configSettings.timeoutSeconds);

            // 标记
            configSettings.tag = jsonObject.optString(StringDecoder.decode(new byte[]{}, 124), configSettings.tag);
            return configSettings;
        } catch (Throwable e) {
            LogUtils.log(e);
            // Null tells every caller to keep its current settings.
            return null;
        }
    }

    /**
     * 加载缓存。
     */
    public void loadCache() {
        // Loading from storage is skipped entirely when disabled.
        if (!enabled) {
            return;
        }
        String cacheJson = PluginFileProvider.getSharedPreferences(context, CacheFactory.getInstance().getController(sdkId).getConfigKey(), 0).getString(StringDecryptor.decode(new byte[]{}, 0), null);
        // A missing value comes back as null and is treated like an empty string: log and keep the
        // current config.
        if (TextUtils.isEmpty(cacheJson)) {
            SdkLogger.info(StringDecoder.decode(new byte[]{}, 170), StringDecryptor.decode(new byte[]{}, 149));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(cacheJson);
            ConfigSettings configSettings = parseConfig(jsonObject);

            // A parse failure keeps the current config; only the log line shows the null result.
            if (configSettings != null) {
                this.config = configSettings;
            }
            SdkLogger.info(StringDecryptor.decode(new byte[]{}, 234), new StringBuilder(StringDecoder.decode(new byte[]{}, 189)).append(configSettings == null ? StringDecoder.decode(new byte[]{}, 193) : configSettings.toString()).toString());
        } catch (Throwable e) {
            LogUtils.log(e);
            SdkLogger.info(StringDecryptor.decode(new byte[]{}, 92), new StringBuilder(StringDecoder.decode(new byte[]{}, 109)).append(e.getMessage()).toString());
        }
    }

}
