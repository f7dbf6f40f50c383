/*
 * Holds per-ad settings parsed from a JSON object, plus three static global values shared by the
 * whole process. The constructor reads nested JSON groups into instance fields, and writeTo writes
 * the same fields back into a JSONObject using the same nesting. Callers never read fields
 * directly: each static accessor takes an AdModel, gets its settings through getConfig, and
 * returns a fixed fallback when there are none. The global values come from parseGlobalSettings or
 * loadGlobalSettings and are persisted with saveGlobalSettings, so a load or parse must run before
 * the getters return anything but the initial defaults.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.strings.decoder.runtime.StringDecoder;

import java.util.ArrayList;

import strings.protect.runtime.internal.decode.SecondaryStringDecoder;

import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are built once from JSON and then reached only through the static accessors. The two
 * mutable flags can be changed later through setFetchEnabled and setPollEnabled.
 */
public class AdSettings {
    /**
     * Starts as an empty list, so getItems never hands back null, even when the constructor
     * returns early on null JSON.
     */
    private ArrayList<ExtraInfo> items = new ArrayList<>();
    private boolean enabled = false;
    private int retryLimit;
    private double scoreRatio;
    private double threshold;

    private int cacheSize;
    private String requestUrl;
    private boolean muted;
    private int displayType;
    private int loadType;
    private int maxCount;
    private int interactionType;

    private boolean fullscreenEnabled;
    private double ratioLimit;

    private boolean autoLoad;
    private boolean skipEnabled;

    private boolean countdownEnabled;

    private boolean shakeEnabled;

    private String fallbackText;

    private int intervalSeconds;

    private double delaySeconds;

    private FeatureConfig reportSettings;

    private int adType = 0;
    private int timeoutSeconds;
    private boolean bannerEnabled;
    private int hostType;

    /**
     * These two flags are the only instance fields with setters, so they may change after
     * construction and are re-read on every call.
     */
    private boolean fetchEnabled = false;
    private boolean pollEnabled = false;

    /**
     * These static fields are shared by every instance and every model. Their initial values match
     * the defaults used by loadGlobalSettings and parseGlobalSettings.
     */
    private static long defaultTimeout = 27000L;
    private static int retryCount = 0;
    private static int switchState = 0;

    /**
     * Caps the caller's count by the configured maxCount, and treats a non-positive limit as no
     * limit. For example, maxCount 10 with limit 4 gives 4, and limit 0 gives 10. If the key is
     * absent, the parsed default Integer.MAX_VALUE also leaves the caller's value unchanged.
     */
    public static int getMaxCountLimited(AdModel model, int maxCount) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return maxCount;
        }
        int limit = settings.maxCount;
        return limit <= 0 ? maxCount : Math.min(maxCount, limit);
    }

    /**
     * Returns 0 when there are no settings, the same as the parse default.
     */
    public static int getCacheSize(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return 0;
        }
        return settings.cacheSize;
    }

    /**
     * Any stored value outside 10..60 falls back to 30. For example, 5 gives 30, 45 gives 45, and
     * 61 gives 30. Missing settings also give 30.
     */
    public static int getTimeoutSeconds(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return 30;
        }
        int timeout = settings.timeoutSeconds;
        return (10 > timeout || timeout > 60) ? 30
                : timeout;
    }

    /**
     * Maps a type code to one of three stored ratios. Type 0 always gives 1.0, and any code other
     * than 0 to 3 leaves minRatio at 0.0.
     */
    public static float getRatioByType(AdModel model, int type) {
        double minRatio = 0.0f;
        switch (type) {
            case 0:
                return 1.0f;
            case 1:
                minRatio = getScoreRatio(model);
                break;
            case 2:
                minRatio = getThreshold(model);
                break;
            case 3:
                minRatio = getRatioLimit(model);
                break;
        }
        return (float) minRatio;
    }

    /**
     * The result is built from intervalSeconds, not timeoutSeconds. It is floored at 30 seconds,
     * and anything above 60 falls back to 30, then it is converted to milliseconds. For example,
     * 45 gives 45000, 10 gives 30000, and 90 gives 30000.
     */
    public static int getTimeoutMs(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return 30 * 1000;
        }
        int seconds = 30;
        int timeout = Math.max(settings.intervalSeconds, 30);
        if (timeout > 60) {
            timeout = seconds;
        }
        return timeout * 1000;
    }

    public static String getRequestUrl(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return "";
        }
        return settings.requestUrl;
    }

    /**
     * Needs fetchEnabled, and also either the DynamicAdConfig check or an adType of 1 or 2. The
     * adType checks call getConfig again for the same model.
     */
    public static boolean isPreloadAllowed(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return false;
        }
        return settings.fetchEnabled && (DynamicAdConfig.isTypeOneStateTwo(model) || getAdType(model) == 1 || getAdType(model) == 2);
    }

    /**
     * Returns the flag read from the duration group at parse time. It is false when that group was
     * absent.
     */
    public static boolean isAutoLoad(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return false;
        }
        return settings.autoLoad;
    }

    /**
     * Polling needs both pollEnabled and isAutoLoad, so clearing either flag turns it off.
     */
    public static boolean isPollingAllowed(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return false;
        }
        return settings.pollEnabled && isAutoLoad(model);
    }

    public static boolean isFullscreenEnabled(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return false;
        }
        return settings.fullscreenEnabled;
    }

    public static boolean isCountdownEnabled(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return false;
        }
        return settings.countdownEnabled;
    }

    public static boolean isTypeOne(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return false;
        }
        return settings.loadType == 1;
    }

    public static boolean isMuted(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return false;
        }
        return settings.muted;
    }

    public static boolean isSkipEnabled(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return false;
        }
        return settings.skipEnabled;
    }

    public static boolean isShakeEnabled(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return false;
        }
        return settings.shakeEnabled;
    }

    /**
     * Returns an empty string when there are no settings, but returns a decoded built-in default
     * when settings exist and the stored text is null or empty.
     */
    public static String getFallbackText(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return "";
        }
        if (TextUtils.isEmpty(settings.fallbackText)) {
            return StringDecoder.decode(new byte[]{}, 120);
        }
        return settings.fallbackText;
    }

    public static double getRatioLimit(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return 0.0f;
        }
        return settings.ratioLimit;
    }

    public static double getScoreRatio(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return 0.0f;
        }
        return settings.scoreRatio;
    }

    public static double getThreshold(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return 0.0f;
        }
        return settings.threshold;
    }

    public static boolean isEnabled(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return false;
        }
        return settings.enabled;
    }

    public static boolean isInteractionTypeOne(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return false;
        }
        return settings.interactionType == 1;
    }

    public static boolean isDisplayOne(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return false;
        }
        return settings.displayType == 1;
    }

    /**
     * Returns the settings' own list rather than a copy, so changes made by the caller show up in
     * the stored settings. A fresh empty list is returned when there are no settings.
     */
    public static ArrayList<ExtraInfo> getItems(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return new ArrayList<>();
        }
        return settings.items;
    }

    /**
     * Floored at 5. A stored value of 0, which happens when the duration group is absent, still
     * yields 5, and 8 yields 8.
     */
    public static int getRetryLimit(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return 5;
        }
        return Math.max(5, settings.retryLimit);
    }

    public static int getAdType(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return 0;
        }
        return settings.adType;
    }

    public static boolean isBannerEnabled(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings != null) {
            return settings.bannerEnabled;
        }
        return false;
    }

    public static int getHostType(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return 0;
        }
        return settings.hostType;
    }

    /**
     * May return null, either when there are no settings or when the constructor saw no items
     * group and so never created a FeatureConfig.
     */
    public static FeatureConfig getReportSettings(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings != null) {
            return settings.reportSettings;
        }
        return null;
    }

    /**
     * A narrower case than isPreloadAllowed: it is true only when fetchEnabled is set and adType
     * is exactly 1.
     */
    public static boolean isPreloadOnly(AdModel model) {
        AdSettings settings = getConfig(model);
        if (settings == null) {
            return false;
        }
        return settings.fetchEnabled && getAdType(model) == 1;
    }

    /**
     * Every accessor goes through this method. A null model and a model with no settings both lead
     * the caller to its fallback value.
     */
    private static AdSettings getConfig(AdModel model) {
        if (model == null) {
            return null;
        }
        return model.getAdSettings();
    }

    /**
     * Reads the three global values from the cache, using the same defaults as the field
     * initializers when a key is missing. This overwrites anything parsed earlier.
     */
    public static void loadGlobalSettings(AdCache cache) {
        defaultTimeout = cache.getLong(StringDecoder.decode(new byte[]{}, 70), 27000L);
        retryCount = cache.getInt(StringDecoder.decode(new byte[]{}, 243), 0);
        switchState = cache.getInt(SecondaryStringDecoder.decode(new byte[]{}, 10), 0);
    }

    /**
     * Writes the current global values back, so a later loadGlobalSettings restores them.
     */
    public static void saveGlobalSettings(AdCache cache) {
        cache.put(StringDecoder.decode(new byte[]{}, 221), defaultTimeout);
        cache.put(StringDecoder.decode(new byte[]{}, 109), retryCount);
        cache.put(SecondaryStringDecoder.decode(new byte[]{}, 141), switchState);
    }

    /**
     * Only the value 1 counts as on; 0, 2 or a negative value all read as off.
     */
    public static boolean isSwitchOn() {
        return switchState == 1;
    }

    public static long getDefaultTimeout() {
        return defaultTimeout;
    }

    public static long getRetryCount() {
        return retryCount;
    }

    /**
     * Updates the shared global values from a nested object in the given JSON.
     */
    public static void parseGlobalSettings(JSONObject settings) {
        JSONObject global = settings.optJSONObject(SecondaryStringDecoder.decode(new byte[]{}, 48));
        // A missing group leaves the previous global values untouched. A present group resets any
        // key it lacks to its default, for example 27000 or 0.
        if (global == null) {
            return;
        }
        try {
            defaultTimeout = global.optLong(StringDecoder.decode(new byte[]{}, 26), 27000L);
            retryCount = global.optInt(SecondaryStringDecoder.decode(new byte[]{}, 229), 0);
            switchState = global.optInt(StringDecoder.decode(new byte[]{}, 90), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Changes the model's existing settings in place and does nothing when the model has none.
     * Later isPreloadAllowed and isPreloadOnly calls see the new value.
     */
    public static void setFetchEnabled(AdModel model, boolean fetchEnabled) {
        AdSettings settings = getConfig(model);
        if (settings != null) {
            settings.fetchEnabled = fetchEnabled;
        }
    }

    /**
     * Same in-place update as setFetchEnabled, and it affects isPollingAllowed.
     */
    public static void setPollEnabled(AdModel model, boolean pollEnabled) {
        AdSettings settings = getConfig(model);
        if (settings != null) {
            settings.pollEnabled = pollEnabled;
        }
    }

    /**
     * Parses three areas: an items group, a request group with a nested per-type group, and
     * top-level scalars. Each group is optional, and a missing group leaves its fields at the Java
     * defaults.
     */
    public AdSettings(JSONObject settings) {
        // With null JSON every field keeps its default. For example, maxCount stays 0, which
        // getMaxCountLimited treats as no limit.
        if (settings == null) {
            return;
        }
        JSONObject itemsJson = settings.optJSONObject(SecondaryStringDecoder.decode(new byte[]{}, 135));
        if (itemsJson != null) {
            JSONArray jsonArray = itemsJson.optJSONArray(SecondaryStringDecoder.decode(new byte[]{}, 32));
            if (jsonArray != null) {
                // The list is replaced only when the array exists. Null or non-object entries are
                // skipped, so the list can be shorter than the array.
                items = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject == null) {
                        continue;
                    }
                    ExtraInfo extraInfo = new ExtraInfo(jsonObject);
                    items.add(extraInfo);
                }
            }
            // FeatureConfig reads from the same items group, so reportSettings stays null whenever
            // that group is absent.
            reportSettings = new FeatureConfig(itemsJson);
            enabled = itemsJson.optBoolean(StringDecoder.decode(new byte[]{}, 55), false);
        }
        JSONObject reqJson = settings.optJSONObject(SecondaryStringDecoder.decode(new byte[]{}, 117));
        if (reqJson != null) {
            cacheSize = reqJson.optInt(SecondaryStringDecoder.decode(new byte[]{}, 145), 0);
            requestUrl = reqJson.optString(StringDecoder.decode(new byte[]{}, 161), "");
            muted = reqJson.optBoolean(SecondaryStringDecoder.decode(new byte[]{}, 176), false);
            displayType = reqJson.optInt(SecondaryStringDecoder.decode(new byte[]{}, 84), 0);
            loadType = reqJson.optInt(SecondaryStringDecoder.decode(new byte[]{}, 242), 0);
            // The default is Integer.MAX_VALUE so that a missing key imposes no cap in
            // getMaxCountLimited.
            maxCount = reqJson.optInt(StringDecoder.decode(new byte[]{}, 137), Integer.MAX_VALUE);
            interactionType = reqJson.optInt(StringDecoder.decode(new byte[]{}, 97), 0);

            countdownEnabled = reqJson.optBoolean(SecondaryStringDecoder.decode(new byte[]{}, 217), false);
            JSONObject typeInfo = reqJson.optJSONObject(StringDecoder.decode(new byte[]{}, 10));
            if (typeInfo != null) {
                JSONObject checkInfo = typeInfo.optJSONObject(SecondaryStringDecoder.decode(new byte[]{}, 185));
                if (checkInfo != null) {
                    skipEnabled = checkInfo.optBoolean(StringDecoder.decode(new byte[]{}, 210));
                    scoreRatio = checkInfo.optDouble(StringDecoder.decode(new byte[]{}, 106), 0.0F);
                    // Negative ratios are clamped to 0; for example, -0.5 is stored as 0.
                    scoreRatio = scoreRatio < 0.0 ? 0 : scoreRatio;
                }
                JSONObject shakeInfo = typeInfo.optJSONObject(StringDecoder.decode(new byte[]{}, 239));
                if (shakeInfo != null) {
                    shakeEnabled = shakeInfo.optBoolean(StringDecoder.decode(new byte[]{}, 108));
                    threshold = shakeInfo.optDouble(SecondaryStringDecoder.decode(new byte[]{}, 183), 0.0F);
                    threshold = threshold < 0.0 ? 0 : threshold;
                    // optString with no fallback yields an empty string when the key is missing,
                    // and getFallbackText then substitutes its built-in text.
                    fallbackText = shakeInfo.optString(SecondaryStringDecoder.decode(new byte[]{}, 13));
                    intervalSeconds = shakeInfo.optInt(StringDecoder.decode(new byte[]{}, 214));
                }
                JSONObject resInfo = typeInfo.optJSONObject(SecondaryStringDecoder.decode(new byte[]{}, 210));
                if (resInfo != null) {
                    fullscreenEnabled = resInfo.optBoolean(StringDecoder.decode(new byte[]{}, 46));
                    ratioLimit = resInfo.optDouble(StringDecoder.decode(new byte[]{}, 10), 0.0F);
                }
                JSONObject durationInfo = typeInfo.optJSONObject(SecondaryStringDecoder.decode(new byte[]{}, 7));
                if (durationInfo != null) {
                    autoLoad = durationInfo.optBoolean(SecondaryStringDecoder.decode(new byte[]{}, 142));
                    delaySeconds = durationInfo.optDouble(SecondaryStringDecoder.decode(new byte[]{}, 237), 0.0F);

                    // Defaults to 5 only when the duration group exists. Otherwise the field stays
                    // 0, and getRetryLimit raises it to 5.
                    retryLimit = durationInfo.optInt(StringDecoder.decode(new byte[]{}, 114), 5);
                }
            }
        }
        // These top-level values are read even when the nested groups are missing. timeoutSeconds
        // defaults to 30, which getTimeoutSeconds also uses as its fallback.
        timeoutSeconds = settings.optInt(StringDecoder.decode(new byte[]{}, 237), 30);
        adType = settings.optInt(SecondaryStringDecoder.decode(new byte[]{}, 60), 0);
        bannerEnabled = settings.optBoolean(StringDecoder.decode(new byte[]{}, 149), false);
        hostType = settings.optInt(SecondaryStringDecoder.decode(new byte[]{}, 203), 0);

        fetchEnabled = settings.optBoolean(StringDecoder.decode(new byte[]{}, 44), false);
        pollEnabled = settings.optBoolean(StringDecoder.decode(new byte[]{}, 78), false);
    }

    /**
     * Serialises the fields into the given object in three independent groups. Each group has its
     * own try block, so a JSONException in one group is logged and the remaining groups are still
     * written.
     */
    public void writeTo(JSONObject settings) {
        try {
            JSONObject items = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // A null or empty list is written as an empty array rather than being left out.
            if (this.items != null && this.items.size() != 0) {
                for (ExtraInfo info : this.items) {
                    jsonArray.put(info.getJsonObject());
                }
            }
            items.put(StringDecoder.decode(new byte[]{}, 167), jsonArray);

            // FeatureConfig adds its own keys directly into the items object, next to the array
            // and the enabled flag.
            if (this.reportSettings != null) {
                reportSettings.writeJson(items);
            }
            items.put(SecondaryStringDecoder.decode(new byte[]{}, 195), enabled);
            settings.put(StringDecoder.decode(new byte[]{}, 145), items);
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }

        // Rebuilds the request group, with the nested per-type object holding four sub-objects in
        // the same shape the constructor reads.
        try {
            JSONObject request = new JSONObject();
            request.put(StringDecoder.decode(new byte[]{}, 174), requestUrl);
            request.put(SecondaryStringDecoder.decode(new byte[]{}, 140), cacheSize);
            request.put(SecondaryStringDecoder.decode(new byte[]{}, 61), muted);
            request.put(StringDecoder.decode(new byte[]{}, 68), displayType);
            request.put(SecondaryStringDecoder.decode(new byte[]{}, 154), loadType);
            request.put(StringDecoder.decode(new byte[]{}, 154), maxCount);
            request.put(SecondaryStringDecoder.decode(new byte[]{}, 47), interactionType);
            request.put(SecondaryStringDecoder.decode(new byte[]{}, 16), countdownEnabled);

            JSONObject adType = new JSONObject();
            JSONObject rateCheck = new JSONObject();
            rateCheck.put(SecondaryStringDecoder.decode(new byte[]{}, 244), skipEnabled);
            rateCheck.put(StringDecoder.decode(new byte[]{}, 96), scoreRatio);
            adType.put(StringDecoder.decode(new byte[]{}, 202), rateCheck);

            JSONObject shakeCheck = new JSONObject();
            shakeCheck.put(StringDecoder.decode(new byte[]{}, 95), shakeEnabled);
            shakeCheck.put(SecondaryStringDecoder.decode(new byte[]{}, 211), threshold);
            shakeCheck.put(SecondaryStringDecoder.decode(new byte[]{}, 133), fallbackText);
            shakeCheck.put(StringDecoder.decode(new byte[]{}, 45), intervalSeconds);
            adType.put(SecondaryStringDecoder.decode(new byte[]{}, 71), shakeCheck);

            JSONObject resCheck = new JSONObject();
            resCheck.put(SecondaryStringDecoder.decode(new byte[]{}, 81), fullscreenEnabled);
            resCheck.put(StringDecoder.decode(new byte[]{}, 48), ratioLimit);
            adType.put(StringDecoder.decode(new byte[]{}, 32), resCheck);
            // The duration sub-object carries autoLoad, delaySeconds and retryLimit. delaySeconds
            // is written here even though no accessor in this class returns it.
            JSONObject durationCheck = new JSONObject();
            durationCheck.put(StringDecoder.decode(new byte[]{}, 88), autoLoad);
            durationCheck.put(StringDecoder.decode(new byte[]{}, 63), delaySeconds);
            durationCheck.put(SecondaryStringDecoder.decode(new byte[]{}, 186), retryLimit);
            adType.put(SecondaryStringDecoder.decode(new byte[]{}, 233), durationCheck);
            request.put(StringDecoder.decode(new byte[]{}, 224), adType);
            settings.put(SecondaryStringDecoder.decode(new byte[]{}, 1), request);
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
        // The top-level scalars are written last and on their own, so failures in the nested
        // groups do not stop them.
        try {
            settings.put(StringDecoder.decode(new byte[]{}, 41), timeoutSeconds);
            settings.put(SecondaryStringDecoder.decode(new byte[]{}, 161), adType);
            settings.put(SecondaryStringDecoder.decode(new byte[]{}, 108), bannerEnabled);
            settings.put(StringDecoder.decode(new byte[]{}, 116), hostType);

            settings.put(StringDecoder.decode(new byte[]{}, 250), fetchEnabled);
            settings.put(StringDecoder.decode(new byte[]{}, 26), pollEnabled);
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
    }
}
