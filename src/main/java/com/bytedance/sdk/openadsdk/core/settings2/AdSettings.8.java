package com.bytedance.sdk.openadsdk.core.settings2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.strings.codec.StringDecoder;
import com.bytedance.sdk.component.storage.cache.AdCache;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressSettings;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import strings.codec.cipher.StringCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSettings implements SettingsSource {

    private String baseUrl;

    private NativeExpressSettings adSettings;

    private int maxCount = Integer.MAX_VALUE;
    private Set<String> blockedPackages = Collections.synchronizedSet(new HashSet<>());
    private int uploadSizeLimit = Integer.MAX_VALUE;
    private int maxRetry = Integer.MAX_VALUE;

    private int intervalLimit = Integer.MAX_VALUE;
    private int featureLimit = Integer.MAX_VALUE;
    private String appKey = null;
    private int batchSize = Integer.MAX_VALUE;

    private int regionLimit = Integer.MAX_VALUE;
    private int minValue = Integer.MIN_VALUE;

    private int maxValue = Integer.MIN_VALUE;
    private int cachedIndex = -1;
    private String labelText = null;
    private int uploadInterval = Integer.MAX_VALUE;

    /**
     * In-memory cache of parsed entries, keyed by their id.
     */
    private final Map<String, CacheEntry> pendingMap = new ConcurrentHashMap<>();

    private int switchValue = Integer.MAX_VALUE;

    private int extraLimit = Integer.MAX_VALUE;
    private String savedValue = "";

    /**
     * Looks up an entry in memory, then in the persistent store; falls back to a default entry for the key.
     */
    public CacheEntry getConfig(String key) {
        if (key == null) {
            return parseAdConfig(new JSONObject());
        }
        CacheEntry cacheEntry = pendingMap.get(key);
        if (cacheEntry == null) {
            cacheEntry = loadFromStorage(key);
        }
        if (cacheEntry == null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringCipher.decode(new byte[]{}, 52), key);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            cacheEntry = parseAdConfig(jsonObject);
        }
        return cacheEntry;
    }

    private volatile SharedPreferences defaultPrefs = null;
    private volatile SharedPreferences cachePrefs = null;


    private CacheEntry loadFromStorage(String key) {
        AdCache ad = getSdkConfigFile();
        CacheEntry cacheEntry = null;
        try {
            String sdkConfig;
            if (ad == null) {
                if (defaultPrefs == null) {
                    defaultPrefs = PluginFileProvider.getSharedPreferences(AppContextHolder.getContext(), getPlatformTag(), Context.MODE_PRIVATE);
                }
                sdkConfig = defaultPrefs.getString(buildSettingsPath(key), "");
            } else {
                sdkConfig = ad.getString(buildSettingsPath(key), "");
            }
            if (!TextUtils.isEmpty(sdkConfig)) {
                cacheEntry = parseAdConfig(new JSONObject(sdkConfig));
                pendingMap.put(key, cacheEntry);
            }
        } catch (Throwable e) {
            Logger.log(StringCipher.decode(new byte[]{}, 96), new StringBuilder(StringDecoder.decode(new byte[]{}, 121)).append(e.getMessage()).toString());
        }
        return cacheEntry;
    }

    private CacheEntry loadFromCache(String key) {
        CacheEntry cacheEntry = null;
        try {
            initCachePrefs();
            String cachedGlobalConfig = cachePrefs.getString(buildSettingsPath(key), null);
            if (!TextUtils.isEmpty(cachedGlobalConfig)) {
                cacheEntry = parseAdConfig(new JSONObject(cachedGlobalConfig));
                pendingMap.put(key, cacheEntry);
            }
        } catch (Throwable e) {
            Logger.log(StringCipher.decode(new byte[]{}, 64), new StringBuilder(StringCipher.decode(new byte[]{}, 151)).append(e.getMessage()).toString());
        }
        return cacheEntry;
    }

    private int parseSwitch(JSONObject json) {
        switchValue = json.optInt(StringDecoder.decode(new byte[]{}, 171), 1);
        return switchValue != 0 && switchValue != 1 ? 1 : switchValue;
    }

    private boolean containsId(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (!TextUtils.isEmpty(baseUrl)) {
            baseUrl = getSettingsStore().getString(StringCipher.decode(new byte[]{}, 122), "");
        }
        if (TextUtils.isEmpty(baseUrl)) {
            return false;
        }
        String[] split = baseUrl.split(StringCipher.decode(new byte[]{}, 35));
        if (split.length == 0) {
            return false;
        }
        for (String id : split) {
            if (str.equals(id)) {
                return true;
            }
        }
        return false;
    }

    private void parseSettings(JSONObject json) {
        if (json != null) {
            maxCount = json.optInt(StringDecoder.decode(new byte[]{}, 196), 0);
            JSONArray optJSONArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 60));
            blockedPackages.clear();
            if (!(optJSONArray == null || optJSONArray.length() == 0)) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    String optString = optJSONArray.optString(i);
                    if (!TextUtils.isEmpty(optString)) {
                        blockedPackages.add(optString);
                    }
                }
            }
            uploadSizeLimit = json.optInt(StringDecoder.decode(new byte[]{}, 18), 0);
            maxRetry = json.optInt(StringDecoder.decode(new byte[]{}, 71), 2);
            intervalLimit = json.optInt(StringDecoder.decode(new byte[]{}, 224), 5);
            regionLimit = json.optInt(StringCipher.decode(new byte[]{}, 41), 0);
            appKey = json.optString(StringCipher.decode(new byte[]{}, 154), StringCipher.decode(new byte[]{}, 185));
            batchSize = json.optInt(StringCipher.decode(new byte[]{}, 194), 0);
            featureLimit = json.optInt(StringDecoder.decode(new byte[]{}, 56), 0);
            return;
        }
        maxCount = 0;
        blockedPackages.clear();
        uploadSizeLimit = 0;
        maxRetry = 2;
        intervalLimit = 5;
        regionLimit = 0;
        appKey = StringDecoder.decode(new byte[]{}, 167);
        batchSize = 0;
        featureLimit = 0;
    }

    private void saveConfigs(JSONObject result) {
        JSONArray array = result.optJSONArray(StringCipher.decode(new byte[]{}, 24));
        SharedPreferences.Editor cacheEditor = null;
        if (array != null) {
            int jsonLength = array.length();
            if (jsonLength > 0) {
                pendingMap.clear();
                initCachePrefs();
                AdCache ad = getSdkConfigFile();
                SharedPreferences.Editor editor = null;
                if (ad == null) {
                    if (defaultPrefs == null)
                        defaultPrefs = PluginFileProvider.getSharedPreferences(AppContextHolder.getContext(), getPlatformTag(), Context.MODE_PRIVATE);
                    editor = defaultPrefs.edit();
                }
                for (int i = 0; i < jsonLength; i++) {
                    JSONObject optJSONObject = array.optJSONObject(i);
                    CacheEntry cacheEntry = parseAdConfig(optJSONObject); 
                    if (cacheEntry != null) {
                        pendingMap.put(cacheEntry.key, cacheEntry);
                        // Entries flagged as cacheable are also written to the cache preferences.
                        if (com.bytedance.sdk.openadsdk.core.settings4.SettingsCache.getInstance().isCacheable(cacheEntry.getName())) {
                            if (cacheEditor == null && cachePrefs != null) {
                                cacheEditor = cachePrefs.edit();
                            }
                            if (cacheEditor != null) {
                                cacheEditor.putString(buildSettingsPath(cacheEntry.key), optJSONObject.toString());
                            }
                        }
                        if (ad != null) {
                            ad.putString(buildSettingsPath(cacheEntry.key), optJSONObject.toString());
                        } else if (editor != null) {
                            editor.putString(buildSettingsPath(cacheEntry.key), optJSONObject.toString());
                        }
                        com.bytedance.sdk.openadsdk.tools.Tracker.record(cacheEntry.key, optJSONObject);
                    }
                }
                try {
                    if (cacheEditor != null) {
                        cacheEditor.commit();
                    }
                    if (editor != null) {
                        editor.commit();
                    }
                } catch (Throwable e) {
                    Logger.log(StringCipher.decode(new byte[]{}, 226), new StringBuilder(StringCipher.decode(new byte[]{}, 63)).append(e.getMessage()).toString());
                }
            }
        }
    }

    public int getValueById(int i) {
        return getCachedConfig(String.valueOf(i)).id;
    }

    public int getValueByKey(String str) {
        return getCachedConfig(String.valueOf(str)).count;
    }

    public boolean hasConfig(String str) {
        try {
            CacheEntry cachedConfig = AppContextHolder.getAdSettings().getCachedConfig(String.valueOf(str));
            if (cachedConfig == null || cachedConfig.value == null) {
                return false;
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public int getRequestTimeout(String str) {
        if (adSettings == null) {
            return 5000;
        }
        int hashCode = str.hashCode();
        int index = -1;
        if (hashCode != -1695837674) {
            if (hashCode != -1364000502) {
                if (hashCode != -764631662) {
                    if (hashCode != -712491894) {
                        if (hashCode == 1912999166 && str.equals(StringDecoder.decode(new byte[]{}, 201))) {
                            index = 4;
                        }
                    } else if (str.equals(StringCipher.decode(new byte[]{}, 130))) {
                        index = 0;
                    }
                } else if (str.equals(StringCipher.decode(new byte[]{}, 56))) {
                    index = 3;
                }
            } else if (str.equals(StringCipher.decode(new byte[]{}, 44))) {
                index = 2;
            }
        } else if (str.equals(StringDecoder.decode(new byte[]{}, 31))) {
            index = 1;
        }
        int i;
        if (index == 0) {
            i = adSettings.getRequestTimeout(StringDecoder.decode(new byte[]{}, 62));
        } else if (index == 1) {
            i = adSettings.getRequestTimeout(StringDecoder.decode(new byte[]{}, 91));
        } else if (index == 2) {
            i = adSettings.getRequestTimeout(StringDecoder.decode(new byte[]{}, 68));
        } else if (index == 3) {
            i = adSettings.getRequestTimeout(StringCipher.decode(new byte[]{}, 80));
        } else if (index == 4) {
            i = adSettings.getRequestTimeout(StringDecoder.decode(new byte[]{}, 253));
        } else {
            i = 5000;
        }
        if (i > 0) {
            return i;
        }
        return 5000;
    }

    /**
     * Looks up an entry in memory, then in the cache preferences; falls back to a default entry for the key.
     */
    public CacheEntry getCachedConfig(String key) {
        if (key == null) {
            return parseAdConfig(new JSONObject());
        }
        CacheEntry cacheEntry = pendingMap.get(key);
        if (cacheEntry == null) {
            cacheEntry = loadFromCache(key);
        }
        if (cacheEntry == null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, 36), key);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            cacheEntry = parseAdConfig(jsonObject);
        }
        return cacheEntry;
    }

    public int getCacheTimeout(String str) {
        if (adSettings == null) {
            return 5000;
        }
        int hashCode = str.hashCode();
        int index = -1;
        if (hashCode != -1695837674) {
            if (hashCode != -1364000502) {
                if (hashCode != -764631662) {
                    if (hashCode != -712491894) {
                        if (hashCode == 1912999166 && str.equals(StringCipher.decode(new byte[]{}, 108))) {
                            index = 4;
                        }
                    } else if (str.equals(StringCipher.decode(new byte[]{}, 239))) {
                        index = 0;
                    }
                } else if (str.equals(StringDecoder.decode(new byte[]{}, 161))) {
                    index = 3;
                }
            } else if (str.equals(StringDecoder.decode(new byte[]{}, 184))) {
                index = 2;
            }
        } else if (str.equals(StringDecoder.decode(new byte[]{}, 109))) {
            index = 1;
        }
        int i;
        if (index == 0) {
            i = adSettings.getCacheTimeout(StringDecoder.decode(new byte[]{}, 224));
        } else if (index == 1) {
            i = adSettings.getCacheTimeout(StringCipher.decode(new byte[]{}, 168));
        } else if (index == 2) {
            i = adSettings.getCacheTimeout(StringDecoder.decode(new byte[]{}, 71));
        } else if (index == 3) {
            i = adSettings.getCacheTimeout(StringDecoder.decode(new byte[]{}, 16));
        } else if (index == 4) {
            i = adSettings.getCacheTimeout(StringDecoder.decode(new byte[]{}, 5));
        } else {
            i = 5000;
        }
        if (i > 0) {
            return i;
        }
        return 5000;
    }
}
