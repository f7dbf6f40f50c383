/*
 * Keeps three process-wide slot configurations in static fields. They are filled from a server
 * response by parseConfigs, or from storage by loadConfigs and getConfig, and written back by
 * saveConfigs. The primary and secondary configs are stored through the AdCache passed in by the
 * caller, while the third goes through the SettingsCache singleton and is read lazily on the first
 * getConfig call. SlotConfig reads each slot object with a default for every field and builds a
 * nested FrequencyConfig, which also turns a JSON array of pairs into an ordered integer map. Both
 * types serialize back to JSON.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.strings.decoding.primary.StringDecoder;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsCache;

import strings.decoding.secondary.cipher.table.TextDecoder;

public class AdConfigCache {

    /**
     * These fields are static, so every caller in the process shares them; each stays null until
     * it is parsed or loaded.
     */
    private static SlotConfig primaryConfig;
    private static SlotConfig secondaryConfig;
    private static SlotConfig config;

    /**
     * Only non-null configs are written, so a slot that was never parsed or loaded leaves its
     * stored entry untouched instead of overwriting it with defaults.
     */
    public static void saveConfigs(AdCache adCache) {
        if (primaryConfig != null) {
            adCache.put(StringDecoder.decode(new byte[]{}, 64), primaryConfig.toJson());
        }
        if (secondaryConfig != null) {
            adCache.put(TextDecoder.decode(new byte[]{}, 33), secondaryConfig.toJson());
        }
        if (config != null) {
          SettingsCache.getInstance().putString(StringDecoder.decode(new byte[]{}, 182), config.toJson());
        }
    }

    public static void loadConfigs(AdCache adCache) {
        try {
            // A missing entry yields the default empty string, which makes the JSONObject
            // constructor throw JSONException; the catch then leaves primaryConfig as it was,
            // which is null on a first load.
            JSONObject object = new JSONObject(adCache.get(TextDecoder.decode(new byte[]{}, 192), ""));
            primaryConfig = new SlotConfig(object);
        } catch (JSONException e) {
        }
        // Each slot is read in its own try block, so a malformed primary entry does not stop the
        // secondary one from loading.
        try {
            JSONObject object = new JSONObject(adCache.get(StringDecoder.decode(new byte[]{}, 195), ""));
            secondaryConfig = new SlotConfig(object);
        } catch (JSONException e) {
        }
    }

    public static SlotConfig getPrimaryConfig() {
        // When nothing is set, this builds a fresh default-filled SlotConfig on each call without
        // storing it, so changes made to the returned object are not kept.
        return primaryConfig == null ? new SlotConfig(new JSONObject()) : primaryConfig;
    }


    public static SlotConfig getSecondaryConfig() {
        return secondaryConfig == null ? new SlotConfig(new JSONObject()) : secondaryConfig;
    }


    /**
     * A slot is replaced only when its object is present inside the nested settings object; absent
     * slots keep their previous values, and nothing changes if the settings object itself is
     * missing. Unlike loadConfigs, this also sets the third config.
     */
    public static void parseConfigs(JSONObject json) {
        JSONObject settings = json.optJSONObject(TextDecoder.decode(new byte[]{}, 130));
        if (settings != null) {
            JSONObject primaryJson = settings.optJSONObject(TextDecoder.decode(new byte[]{}, 24));
            if (primaryJson != null) {
                primaryConfig = new SlotConfig(primaryJson);
            }
            JSONObject secondaryJson = settings.optJSONObject(TextDecoder.decode(new byte[]{}, 97));
            if (secondaryJson != null) {
                secondaryConfig = new SlotConfig(secondaryJson);
            }
            JSONObject configJson = settings.optJSONObject(StringDecoder.decode(new byte[]{}, 244));
            if (configJson != null) {
                config = new SlotConfig(configJson);
            }
        }
    }


    public static SlotConfig getConfig() {
        // Storage is read only while config is null; once it is set, later calls return the same
        // instance until parseConfigs replaces it.
        if (config == null) {
            String configStr = SettingsCache.getInstance().getString(StringDecoder.decode(new byte[]{}, 198), null);
            try {
                if (TextUtils.isEmpty(configStr)) {
                    // With nothing stored, a default config is created and its priority is forced
                    // to 0 instead of the constructor default of 1. If the stored string is
                    // malformed, the catch leaves config null, so this call returns null and the
                    // next call reads storage again.
                    SlotConfig.setPriority(config = new SlotConfig(new JSONObject()), 0);
                } else {
                    config = new SlotConfig(new JSONObject(configStr));
                }
            } catch (JSONException e) {
            }
        }
        return config;
    }


    /**
     * Holds one slot's settings as parsed from JSON, together with its nested frequency settings.
     */
    public static class SlotConfig {
        private int limit;
        private int interval;
        private int totalLimit;
        private int priority;
        private boolean autoPlay;
        private int delay;
        private FrequencyConfig frequencyConfig;
        private int loadCount;
        private int ratio;
        private int bidType;
        private boolean enabled = false;
        private int cacheMode;

        /**
         * Missing or non-numeric keys fall back to the defaults given here, so an empty object
         * yields limit 1, interval 1, totalLimit -1, priority 1, ratio 10000, delay -1, loadCount
         * 0 and bidType 0. A null argument returns early, which leaves every field at zero or
         * false and frequencyConfig null.
         */
        public SlotConfig(JSONObject json) {
            if (json == null) return;
            limit = json.optInt(TextDecoder.decode(new byte[]{}, 240), 1);
            interval = json.optInt(TextDecoder.decode(new byte[]{}, 30), 1);
            totalLimit = json.optInt(TextDecoder.decode(new byte[]{}, 242), -1);
            priority = json.optInt(TextDecoder.decode(new byte[]{}, 235), 1);
            ratio = json.optInt(StringDecoder.decode(new byte[]{}, 243), 10000);
            autoPlay = json.optBoolean(StringDecoder.decode(new byte[]{}, 122), false);
            delay = json.optInt(TextDecoder.decode(new byte[]{}, 73), -1);
            loadCount = json.optInt(TextDecoder.decode(new byte[]{}, 136), 0);
            // The FrequencyConfig is built even when the nested object is absent, because its
            // constructor accepts null; frequencyConfig is therefore non-null whenever json was
            // non-null.
            frequencyConfig = new FrequencyConfig(json.optJSONObject(TextDecoder.decode(new byte[]{}, 216)));
            bidType = json.optInt(TextDecoder.decode(new byte[]{}, 110), 0);
            enabled = json.optBoolean(TextDecoder.decode(new byte[]{}, 165), false);
        }

        /**
         * Returns the value it assigns so it can be used inline; getConfig uses it to override the
         * priority of the default config.
         */
        public static int setPriority(SlotConfig slotConfig, int priority) {
            slotConfig.priority = priority;
            return priority;
        }

        public int getCacheMode() {
            return cacheMode;
        }

        public int getBidType() {
            return bidType;
        }

        public int getPriority() {
            return priority;
        }

        public int getDelay() {
            return delay;
        }

        public FrequencyConfig getFrequencyConfig() {
            return frequencyConfig;
        }

        public int getInterval() {
            // A non-positive interval is clamped to 1 and written back to the field, so a stored 0
            // or -5 is returned as 1 and is also serialized as 1 by a later toJson.
            if (interval <= 0) interval = 1;
            return interval;
        }

        public int getTotalLimit() {
            return totalLimit;
        }

        public int getLimit() {
            return limit;
        }

        public boolean getAutoPlay() {
            return autoPlay;
        }

        public int getLoadCount() {
            return loadCount;
        }

        public int getRatio() {
            return ratio;
        }

        /**
         * Any exception during a put is swallowed, so the returned string still holds the fields
         * written before the failure. The frequency settings are nested as an object, not as a
         * string.
         */
        public String toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, 96), limit);
                json.put(TextDecoder.decode(new byte[]{}, 100), interval);
                json.put(StringDecoder.decode(new byte[]{}, 138), totalLimit);
                json.put(StringDecoder.decode(new byte[]{}, 228), priority);
                json.put(StringDecoder.decode(new byte[]{}, 172), ratio);
                json.put(StringDecoder.decode(new byte[]{}, 175), autoPlay);
                json.put(TextDecoder.decode(new byte[]{}, 15), delay);
                json.put(StringDecoder.decode(new byte[]{}, 75), loadCount);
                json.put(StringDecoder.decode(new byte[]{}, 253), bidType);
                json.put(StringDecoder.decode(new byte[]{}, 101), frequencyConfig.toJson());
                json.put(TextDecoder.decode(new byte[]{}, 112), enabled);
            } catch (Exception e) {
            }
            return json.toString();
        }

        /**
         * Returns true only when enabled is set, the model's extra params hold the ad-type entry,
         * and that entry's string form parses to 2. For example, "2" or Integer 2 gives true and 1
         * gives false. A non-numeric value makes Integer.parseInt throw NumberFormatException,
         * which reaches the caller.
         */
        public boolean matchesAdType(AdModel adModel) {
            if (enabled && adModel != null) {
                Map<String, Object> ext = adModel.getExtraParams();
                if (ext == null || ext.isEmpty()) return false;
                Object adType = ext.get(TextDecoder.decode(new byte[]{}, 18));
                if (adType != null) {
                    int adTypeNum = Integer.parseInt(adType.toString());
                    return adTypeNum == 2;
                }
            }
            return false;
        }
    }


    /**
     * Holds the frequency settings nested inside a SlotConfig, including an ordered map built from
     * pairs of integers.
     */
    public static class FrequencyConfig {
        private int enabledFlag;
        private int skipThreshold;
        private int maxShowCount;
        private int showInterval;
        private int closeDelay;

        private int retryCount;
        private int clickLimit;
        private int loadTimeout;
        private int preloadCount;
        private int timeoutSeconds;
        private LinkedHashMap<Integer, Integer> intervalMap;

        /**
         * The defaults are 60 for timeoutSeconds and closeDelay and 0 for all other numbers. A
         * null argument returns early and leaves intervalMap null, whereas a non-null object
         * always yields a non-null map, which may be empty.
         */
        public FrequencyConfig(JSONObject json) {
            if (json == null) return;
            showInterval = json.optInt(TextDecoder.decode(new byte[]{}, 231), 0);
            maxShowCount = json.optInt(TextDecoder.decode(new byte[]{}, 15), 0);
            timeoutSeconds = json.optInt(TextDecoder.decode(new byte[]{}, 95), 60);
            closeDelay = json.optInt(StringDecoder.decode(new byte[]{}, 98), 60);
            skipThreshold = json.optInt(TextDecoder.decode(new byte[]{}, 251), 0);
            LinkedHashMap<Integer, Integer> map = new LinkedHashMap<>();
            JSONArray jsonArray = json.optJSONArray(TextDecoder.decode(new byte[]{}, 20));
            // Each element is read as a two-item array of key then value, and keys of 0 or less
            // are dropped. For a duplicate key the last value wins, but the key keeps its first
            // position in the LinkedHashMap; for example, [[3,10],[0,5],[3,20]] gives {3=20}.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONArray child = jsonArray.optJSONArray(i);
                    int index = child.optInt(0);
                    int value = child.optInt(1);
                    if (index > 0) {
                        map.put(index, value);
                    }
                }
            }
            intervalMap = map;
            retryCount = json.optInt(TextDecoder.decode(new byte[]{}, 111), 0);
            clickLimit = json.optInt(TextDecoder.decode(new byte[]{}, 218), 0);
            loadTimeout = json.optInt(StringDecoder.decode(new byte[]{}, 212), 0);
            preloadCount = json.optInt(TextDecoder.decode(new byte[]{}, 27), 0);
            enabledFlag = json.optInt(TextDecoder.decode(new byte[]{}, 184), 0);
        }

        public int getEnabledFlag() {
            return enabledFlag;
        }

        public int getSkipThreshold() {
            return skipThreshold;
        }

        public int getPreloadCount() {
            return preloadCount;
        }


        public int getTimeoutSeconds() {
            return timeoutSeconds;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }


        /**
         * Returns the live map held in the field, so changes made by a caller show up in later
         * toJson output.
         */
        public LinkedHashMap<Integer, Integer> getIntervalMap() {
            return intervalMap;
        }


        public int getCloseDelay() {
            return closeDelay;
        }

        public int getShowInterval() {
            return showInterval;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public int getLoadTimeout() {
            return loadTimeout;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, 190), showInterval);
                json.put(TextDecoder.decode(new byte[]{}, 147), maxShowCount);
                json.put(TextDecoder.decode(new byte[]{}, 189), timeoutSeconds);
                json.put(TextDecoder.decode(new byte[]{}, 149), closeDelay);
                json.put(StringDecoder.decode(new byte[]{}, 119), skipThreshold);
                JSONArray array = new JSONArray();
                // The map is written back as an array of key-value pairs in insertion order; a
                // null or empty map gives an empty array.
                if (intervalMap != null && !intervalMap.isEmpty()) {
                    for (Integer key : intervalMap.keySet()) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(key);
                        jsonArray.put(intervalMap.get(key));
                        array.put(jsonArray);
                    }
                }
                json.put(TextDecoder.decode(new byte[]{}, 97), array);
                json.put(StringDecoder.decode(new byte[]{}, 245), retryCount);
                json.put(StringDecoder.decode(new byte[]{}, 178), clickLimit);
                json.put(StringDecoder.decode(new byte[]{}, 188), loadTimeout);
                json.put(StringDecoder.decode(new byte[]{}, 126), preloadCount);
                json.put(TextDecoder.decode(new byte[]{}, 7), enabledFlag);
            } catch (Exception e) {
            }
            // Returns a JSONObject rather than a string so that SlotConfig.toJson can nest it
            // directly.
            return json;
        }

        public int getClickLimit() {
            return clickLimit;
        }
    }


}
