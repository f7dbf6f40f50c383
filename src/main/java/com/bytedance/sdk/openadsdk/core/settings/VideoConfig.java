/*
 * Holds per-ad video settings read from JSON, plus a process-wide set of static switches, limits
 * and inclusive integer ranges that gate video behaviour. The JSON constructor fills the final
 * fields (order index, flag, style type, stage, style, category), while fromJson fills type,
 * duration, count and enabled. The static fields are filled by parseConfig from a nested JSON
 * object or by loadFrom from an AdCache, and saveTo writes them back. The static check methods
 * combine a global switch with the per-ad config reached through AdModel.getVideoConfig. Until
 * parseConfig or loadFrom runs, every static int stays 0, so every switch reads as off and every
 * range list is empty.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.showlimit.DailyShowLimiter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import shield.runtime.strings.codec.impl.StringCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoConfig {
    /**
     * Global 0/1 switch for checkEnabledFlag and isEnabledFlag. parseConfig resets any value
     * outside 0..1 to 1, but loadFrom stores whatever the cache holds.
     */
    private static int enabledFlag;

    /**
     * Global 0/1 switch for checkCacheEnabled, which is the non-primary branch of checkEnabled. It
     * is clamped to 0..1 only by parseConfig.
     */
    private static int cacheEnabled;

    /**
     * Returned as-is by getMaxCount. The fallback is 3 and it is never range-checked.
     */
    private static int maxCount;

    /**
     * Fallback 2 in both parseConfig and loadFrom, and never validated.
     */
    private static int cacheLevel;

    /**
     * Fallback 5 in both parseConfig and loadFrom.
     */
    private static int maxRetry;

    /**
     * getSampleMode(true) returns this value; the fallback is 0.
     */
    private static int primarySampleMode;

    /**
     * getSampleMode(false) returns this value; the fallback is 3.
     */
    private static int secondarySampleMode;

    // Each entry is an inclusive [min, max] range.
    private static final ArrayList<int[]> primaryRanges = new ArrayList<>();

    /**
     * Scanned by inPrimaryRange when alternate is true. Like the other range lists, it holds
     * two-element arrays only.
     */
    private static final ArrayList<int[]> primaryAltRanges = new ArrayList<>();

    /**
     * Scanned by inSecondaryRange when alternate is false.
     */
    private static final ArrayList<int[]> secondaryRanges = new ArrayList<>();

    /**
     * Scanned by inSecondaryRange when alternate is true.
     */
    private static final ArrayList<int[]> secondaryAltRanges = new ArrayList<>();

    /**
     * Per-ad value. Both checkEnabledFlag and checkCacheEnabled require it to equal 1.
     */
    private final int flag;

    /**
     * Global 0/1 switch for checkAutoPlayEnabled. It is clamped to 0..1 only in parseConfig.
     */
    private static int autoPlayEnabled;

    /**
     * Fallback 3 and never validated.
     */
    private static int maxPlays;

    /**
     * Whole seconds that reachedThreshold(seconds, ad, false) subtracts from the stage, after
     * multiplying by 1000.
     */
    private static int secondaryMinPlayCount;

    /**
     * Whole seconds that reachedThreshold(seconds, ad, true) subtracts from the stage, after
     * multiplying by 1000.
     */
    private static int primaryMinPlayCount;

    /**
     * Compared against seconds * 1000 in reachedThreshold, so it acts as milliseconds. A value of
     * 0 or less makes both threshold checks false.
     */
    private final int stage;

    /**
     * checkPreloadEnabled requires this to equal 1.
     */
    private final int style;

    /**
     * checkAutoPlayEnabled requires this to equal 1.
     */
    private final int styleType;

    /**
     * Defaults to -1 when the key is missing. Every per-ad check requires a value above 0, so an
     * ad without it passes none of them.
     */
    private final int orderIndex;

    /**
     * Returned by getCategory. When the key is missing it falls back to a fixed string.
     */
    private final String category;

    /**
     * Global 0/1 switch for checkPreloadEnabled. It is clamped only by parseConfig.
     */
    private static int preloadEnabled;

    /**
     * Fallback 5000 and returned raw.
     */
    private static int timeoutMs;

    /**
     * Exposed only through getDelaySeconds, which truncates to whole seconds.
     */
    private static int delayMs;

    /**
     * These four mutable fields are set only by fromJson or setEnabled. Instances built with the
     * public constructor keep 0, 0, 0 and false.
     */
    private int type;
    private long duration;
    private int count;
    private boolean enabled;

    /**
     * Building from an empty JSONObject makes every final field take its opt fallback: order index
     * -1, flag, style type, stage and style 0, and the fixed category string.
     */
    private VideoConfig() {
        this(new JSONObject());
    }

    /**
     * A null input returns null. Because the no-arg constructor is used, the final fields always
     * hold their fallbacks here, and only type, duration, count and enabled come from the input.
     * Missing keys give 0, 0L, 0 and false.
     */
    public static VideoConfig fromJson(JSONObject json) {
        if (json == null) return null;
        VideoConfig config  = new VideoConfig();
        config.type = json.optInt(encoded.strings.cipher.runtime.core.StringCipher.decode(new byte[]{}, 145), 0);
        config.duration = json.optLong(encoded.strings.cipher.runtime.core.StringCipher.decode(new byte[]{}, 169), 0L);
        config.count = json.optInt(encoded.strings.cipher.runtime.core.StringCipher.decode(new byte[]{}, 2), 0);
        config.enabled = json.optBoolean(encoded.strings.cipher.runtime.core.StringCipher.decode(new byte[]{}, 83), false);
        return config;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * return if this ad can be displayed
     */
    public static boolean canShow(AdModel ad) {
        // The three checks run in order and stop at the first failure, so the daily limiter is
        // consulted only for ads that pass the first two. The same key, the ad's extra int as a
        // decimal string, goes to both the context check and the limiter.
        if (!AppContextHolder.get().isEnabledFor(String.valueOf(AppUtils.getExtraInt(ad)))) {
            return false;
        }
        if (!isValidMaterial(ad)) {
            return false;
        }
        return !DailyShowLimiter.reachedDailyLimit(String.valueOf(AppUtils.getExtraInt(ad)));
    }

    /**
     * Returns true only when the ad is non-null, has a config and that config's type is exactly 1.
     * A config parsed from JSON without the type key holds 0 and fails.
     */
    public static boolean isValidMaterial(AdModel ad) {
        if (ad == null) return false;
        VideoConfig config = ad.getVideoConfig();
        if (config == null) return false;
        boolean typeValid = config.getType() == 1;
        return typeValid;
    }

    public int getType() {
        return type;
    }

    /**
     * Changes only this instance; toJson writes the new value.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // True unless the list holds both full (100) and partial bounds ads
    public static boolean hasMixedBounds(List<AdModel> validVideoAds) {
        // The comparison with 100.0f is exact, so 99.99 counts as partial. An empty list sets
        // neither flag and returns true. For bounds [100, 80], both flags are set and the method
        // returns false.
        boolean hasFullBoundsType = false;
        boolean hasPartialBoundsType = false;
        for (AdModel ad : validVideoAds) {
            if (ad.getBoundsPercent() == 100.0f) {
                hasFullBoundsType = true;
            } else {
                hasPartialBoundsType = true;
            }
        }
        return !hasFullBoundsType || !hasPartialBoundsType;
    }

    /**
     * Reads six keys with opt methods, so missing or mistyped values never throw. They fall back
     * to -1 for the order index and 0 for the other ints.
     */
    public VideoConfig(JSONObject object) {
        this.orderIndex = object.optInt(StringDecoder.decode(new byte[]{}, 150), -1);
        this.flag = object.optInt(StringCipher.decode(new byte[]{}, 141), 0);
        this.styleType = object.optInt(StringDecoder.decode(new byte[]{}, 226), 0);
        this.stage = object.optInt(StringCipher.decode(new byte[]{}, 216), 0);
        this.style = object.optInt(StringCipher.decode(new byte[]{}, 25), 0);
        this.category = object.optString(StringCipher.decode(new byte[]{}, 216), StringDecoder.decode(new byte[]{}, 227));
    }

    public static int getDelaySeconds() {
        // Integer division truncates, so 2500 ms yields 2 and 999 ms yields 0.
        return delayMs / 1000;
    }

    public static int getMaxCount() {
        return maxCount;
    }

    public static int getMaxRetry() {
        return maxRetry;
    }

    public static boolean isAutoPlayEnabled() {
        // Only the exact value 1 reads as enabled. Any other value, including the unloaded default
        // 0, reads as disabled.
        return autoPlayEnabled == 1;
    }

    public static boolean isPreloadEnabled() {
        return preloadEnabled == 1;
    }

    public static boolean isCacheEnabled() {
        return cacheEnabled == 1;
    }

    public static int getMaxPlays() {
        return maxPlays;
    }

    public static int getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * When the nested object is missing, the method returns at once and keeps every previous
     * static value. Any exception later is swallowed, so fields assigned before the throw keep
     * their new values while the rest keep their old ones.
     */
    public static void parseConfig(JSONObject object) {
        JSONObject config;
        if ((config = object.optJSONObject(StringCipher.decode(new byte[]{}, 181))) == null) {
            return;
        }
        try {
            // A missing key yields 1, and any value other than 0 or 1 is forced back to 1. The
            // same rule applies to the cache, auto-play and preload switches below.
            enabledFlag = config.optInt(StringDecoder.decode(new byte[]{}, 202), 1);
            if (enabledFlag < 0 || enabledFlag > 1) {
                enabledFlag = 1;
            }
            cacheEnabled = config.optInt(StringDecoder.decode(new byte[]{}, 125), 1);
            if (cacheEnabled < 0 || cacheEnabled > 1) {
                cacheEnabled = 1;
            }
            // The counts, levels, modes and timings are taken as given, with no range check.
            maxCount = config.optInt(StringDecoder.decode(new byte[]{}, 52), 3);
            cacheLevel = config.optInt(StringDecoder.decode(new byte[]{}, 131), 2);
            maxRetry = config.optInt(StringCipher.decode(new byte[]{}, 141), 5);
            primarySampleMode = config.optInt(StringCipher.decode(new byte[]{}, 95), 0);
            secondarySampleMode = config.optInt(StringCipher.decode(new byte[]{}, 8), 3);
            primaryMinPlayCount = config.optInt(StringDecoder.decode(new byte[]{}, 123), 3);
            secondaryMinPlayCount = config.optInt(StringDecoder.decode(new byte[]{}, 6), 3);
            autoPlayEnabled = config.optInt(StringDecoder.decode(new byte[]{}, 29), 1);
            if (autoPlayEnabled < 0 || autoPlayEnabled > 1) {
                autoPlayEnabled = 1;
            }
            maxPlays = config.optInt(StringDecoder.decode(new byte[]{}, 34), 3);
            preloadEnabled = config.optInt(StringCipher.decode(new byte[]{}, 149), 1);
            if (preloadEnabled < 0 || preloadEnabled > 1) {
                preloadEnabled = 1;
            }
            timeoutMs = config.optInt(StringCipher.decode(new byte[]{}, 136), 5000);
            delayMs = config.optInt(StringDecoder.decode(new byte[]{}, 22), 0);
            // Each element must itself be a two-element array, or it is skipped. optInt turns
            // non-numeric entries into 0. For [[0,10],[20,30,40],[50,60]], the list becomes [0,10]
            // and [50,60]. If every element is skipped, the list ends up empty and inRange returns
            // false for it.
            JSONArray primaryArray = config.optJSONArray(StringDecoder.decode(new byte[]{}, 38));
            if (primaryArray != null && primaryArray.length() > 0) {
                primaryRanges.clear();
                for (int i = 0; i < primaryArray.length(); i++) {
                    JSONArray item = primaryArray.optJSONArray(i);
                    if (item != null && item.length() == 2) {
                        int[] range = new int[2];
                        range[0] = item.optInt(0);
                        range[1] = item.optInt(1);
                        primaryRanges.add(range);
                    }
                }
            } else {
                // A missing or empty array adds the inclusive range 0 to 500 instead of replacing
                // the list.
                primaryRanges.add(new int[]{0, 500});
            }
            JSONArray primaryAltArray = config.optJSONArray(StringCipher.decode(new byte[]{}, 52));
            if (primaryAltArray != null && primaryAltArray.length() > 0) {
                primaryAltRanges.clear();
                for (int i = 0; i < primaryAltArray.length(); i++) {
                    JSONArray item = primaryAltArray.optJSONArray(i);
                    if (item != null && item.length() == 2) {
                        int[] range = new int[2];
                        range[0] = item.optInt(0);
                        range[1] = item.optInt(1);
                        primaryAltRanges.add(range);
                    }
                }
            } else {
                primaryAltRanges.add(new int[]{0, 500});
            }
            JSONArray secondaryArray = config.optJSONArray(StringCipher.decode(new byte[]{}, 106));
            if (secondaryArray != null && secondaryArray.length() > 0) {
                secondaryRanges.clear();
                for (int i = 0; i < secondaryArray.length(); i++) {
                    JSONArray item = secondaryArray.optJSONArray(i);
                    if (item != null && item.length() == 2) {
                        int[] range = new int[2];
                        range[0] = item.optInt(0);
                        range[1] = item.optInt(1);
                        secondaryRanges.add(range);
                    }
                }
            } else {
                secondaryRanges.add(new int[]{0, 500});
            }
            // This is the last step, so an early return does the work of the else branch used for
            // the other three lists.
            JSONArray secondaryAltArray = config.optJSONArray(StringDecoder.decode(new byte[]{}, 104));
            if (secondaryAltArray == null || secondaryAltArray.length() <= 0) {
                secondaryAltRanges.add(new int[]{0, 500});
                return;
            }
            secondaryAltRanges.clear();
            for (int i = 0; i < secondaryAltArray.length(); i++) {
                JSONArray item = secondaryAltArray.optJSONArray(i);
                if (item != null && item.length() == 2) {
                    int[] range = new int[2];
                    range[0] = item.optInt(0);
                    range[1] = item.optInt(1);
                    secondaryAltRanges.add(range);
                }
            }
        } catch (Exception unused) {
        }
    }

    public static int getCacheLevel() {
        return cacheLevel;
    }

    /**
     * Returns 0 when the ad is null or has no config.
     */
    public static int getStage(AdModel adModel) {
        VideoConfig config = getConfig(adModel);
        if (config == null) {
            return 0;
        }
        return config.stage;
    }

    public static int getStyle(AdModel adModel) {
        VideoConfig config = getConfig(adModel);
        if (config == null) {
            return 0;
        }
        return config.style;
    }

    /**
     * Returns -1 when the ad is null or has no config, which matches the constructor's fallback.
     * Every check that needs a positive index therefore fails.
     */
    public static int getOrderIndex(AdModel adModel) {
        VideoConfig config = getConfig(adModel);
        if (config == null) {
            return -1;
        }
        return config.orderIndex;
    }

    public static int getMinPlayCount(boolean primary) {
        return primary ? primaryMinPlayCount : secondaryMinPlayCount;
    }

    /**
     * Shared null-safe lookup used by every per-ad getter. A null ad and an ad without a config
     * both yield null.
     */
    private static VideoConfig getConfig(AdModel adModel) {
        if (adModel == null) {
            return null;
        }
        return adModel.getVideoConfig();
    }

    public static String getCategory(AdModel adModel) {
        VideoConfig config = getConfig(adModel);
        if (config == null) {
            // Returns a fixed fallback string when the ad is null or has no config.
            return StringCipher.decode(new byte[]{}, 46);
        }
        return config.category;
    }

    private static boolean checkEnabledFlag(AdModel adModel, boolean checkSwitch) {
        // With checkSwitch false, the global switch is ignored and only the per-ad flag and order
        // index decide.
        if (checkSwitch && enabledFlag != 1) {
            return false;
        }
        return getFlag(adModel) == 1 && getOrderIndex(adModel) > 0;
    }

    private static boolean checkCacheEnabled(AdModel adModel, boolean checkSwitch) {
        // The per-ad condition is identical to checkEnabledFlag; only the global switch consulted
        // differs.
        if (checkSwitch && cacheEnabled != 1) {
            return false;
        }
        return getFlag(adModel) == 1 && getOrderIndex(adModel) > 0;
    }

    private static boolean inSecondaryRange(boolean alternate, int value) {
        // Linear scan over inclusive bounds that stops at the first match. With the range [0,500],
        // 500 matches and 501 does not. An empty list returns false.
        if (alternate) {
            Iterator<int[]> iterator = secondaryAltRanges.iterator();
            while (iterator.hasNext()) {
                int[] range = iterator.next();
                if (value >= range[0] && value <= range[1]) {
                    return true;
                }
            }
            return false;
        }
        Iterator<int[]> iterator = secondaryRanges.iterator();
        while (iterator.hasNext()) {
            int[] range = iterator.next();
            if (value >= range[0] && value <= range[1]) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkPreloadEnabled(AdModel adModel, boolean checkSwitch) {
        // Needs the global preload switch, unless checkSwitch is false, plus a style of 1 and a
        // positive order index.
        if (checkSwitch && preloadEnabled != 1) {
            return false;
        }
        return getStyle(adModel) == 1 && getOrderIndex(adModel) > 0;
    }

    public static boolean isTriggered(boolean primary, AdModel adModel, boolean checkSwitch) {
        // The three checks are joined by short-circuit OR, so later ones are skipped once one
        // passes. The primary argument only decides which switch the first check uses.
        return checkEnabled(primary, adModel, checkSwitch) || checkAutoPlayEnabled(adModel, checkSwitch) || checkPreloadEnabled(adModel, checkSwitch);
    }

    public static boolean isEnabledFlag() {
        return enabledFlag == 1;
    }

    public static int getSampleMode(boolean primary) {
        return primary ? primarySampleMode : secondarySampleMode;
    }

    public static boolean inRange(boolean primary, boolean alternate, int value) {
        // Routes to one of four lists: primary or secondary, and alternate or not.
        if (primary) {
            return inPrimaryRange(alternate, value);
        }
        return inSecondaryRange(alternate, value);
    }

    private static boolean inPrimaryRange(boolean alternate, int value) {
        // Same inclusive first-match scan as inSecondaryRange, over the primary lists.
        if (alternate) {
            Iterator<int[]> iterator = primaryAltRanges.iterator();
            while (iterator.hasNext()) {
                int[] range = iterator.next();
                if (value >= range[0] && value <= range[1]) {
                    return true;
                }
            }
            return false;
        }
        Iterator<int[]> iterator = primaryRanges.iterator();
        while (iterator.hasNext()) {
            int[] range = iterator.next();
            if (value >= range[0] && value <= range[1]) {
                return true;
            }
        }
        return false;
    }

    public static boolean reachedThreshold(int seconds, AdModel adModel, boolean primary) {
        // The threshold is the stage minus the min play count in milliseconds. With stage 10000
        // and a min play count of 3, the threshold is 7000: 7 seconds passes and 6 does not. A
        // threshold of 0 or less passes every non-negative input.
        return getStage(adModel) > 0 && seconds * 1000 >= getStage(adModel) - (getMinPlayCount(primary) * 1000);
    }

    public static boolean reachedThreshold(int seconds, AdModel adModel) {
        // Variant with no min-play offset. With stage 10000, 10 seconds passes and 9 does not.
        return getStage(adModel) > 0 && seconds * 1000 >= getStage(adModel);
    }

    /**
     * Uses the same fallbacks as parseConfig but never clamps the 0/1 switches. A missing or empty
     * range set leaves that list unchanged, with no 0 to 500 default. A bad number makes
     * Integer.parseInt throw, and the outer catch then abandons every later range list.
     */
    public static void loadFrom(AdCache cache) {
        try {
            enabledFlag = cache.getInt(StringCipher.decode(new byte[]{}, 167), 1);
            cacheEnabled = cache.getInt(StringCipher.decode(new byte[]{}, 128), 1);
            maxCount = cache.getInt(StringCipher.decode(new byte[]{}, 174), 3);
            cacheLevel = cache.getInt(StringCipher.decode(new byte[]{}, 255), 2);
            maxRetry = cache.getInt(StringCipher.decode(new byte[]{}, 222), 5);
            primarySampleMode = cache.getInt(StringDecoder.decode(new byte[]{}, 104), 0);
            secondarySampleMode = cache.getInt(StringCipher.decode(new byte[]{}, 207), 3);
            primaryMinPlayCount = cache.getInt(StringDecoder.decode(new byte[]{}, 192), 3);
            secondaryMinPlayCount = cache.getInt(StringDecoder.decode(new byte[]{}, 197), 3);
            autoPlayEnabled = cache.getInt(StringDecoder.decode(new byte[]{}, 209), 1);
            maxPlays = cache.getInt(StringCipher.decode(new byte[]{}, 145), 3);
            preloadEnabled = cache.getInt(StringDecoder.decode(new byte[]{}, 1), 1);
            timeoutMs = cache.getInt(StringCipher.decode(new byte[]{}, 26), 5000);
            delayMs = cache.getInt(StringDecoder.decode(new byte[]{}, 227), 0);
            Set<String> primaryValues = cache.getStringSet(StringDecoder.decode(new byte[]{}, 68), null);
            // The stored set is unordered, so the list's order follows set iteration. Membership
            // results do not depend on that order.
            if (primaryValues != null && !primaryValues.isEmpty()) {
                primaryRanges.clear();
                for (String value : primaryValues) {
                    // String.split treats its argument as a regular expression. An entry must
                    // split into exactly two parts, or it is skipped.
                    String[] split = value.split(StringCipher.decode(new byte[]{}, 226));
                    if (split.length == 2) {
                        int[] range = new int[2];
                        range[0] = Integer.parseInt(split[0]);
                        range[1] = Integer.parseInt(split[1]);
                        primaryRanges.add(range);
                    }
                }
            }
            Set<String> primaryAltValues = cache.getStringSet(StringCipher.decode(new byte[]{}, 219), null);
            if (primaryAltValues != null && !primaryAltValues.isEmpty()) {
                primaryAltRanges.clear();
                for (String value : primaryAltValues) {
                    String[] split = value.split(StringDecoder.decode(new byte[]{}, 237));
                    if (split.length == 2) {
                        int[] range = new int[2];
                        range[0] = Integer.parseInt(split[0]);
                        range[1] = Integer.parseInt(split[1]);
                        primaryAltRanges.add(range);
                    }
                }
            }
            Set<String> secondaryValues = cache.getStringSet(StringCipher.decode(new byte[]{}, 102), null);
            if (secondaryValues != null && !secondaryValues.isEmpty()) {
                secondaryRanges.clear();
                for (String value : secondaryValues) {
                    String[] split = value.split(StringDecoder.decode(new byte[]{}, 137));
                    if (split.length == 2) {
                        int[] range = new int[2];
                        range[0] = Integer.parseInt(split[0]);
                        range[1] = Integer.parseInt(split[1]);
                        secondaryRanges.add(range);
                    }
                }
            }
            Set<String> secondaryAltValues = cache.getStringSet(StringCipher.decode(new byte[]{}, 13), null);
            if (secondaryAltValues == null || secondaryAltValues.isEmpty()) {
                return;
            }
            secondaryAltRanges.clear();
            for (String value : secondaryAltValues) {
                String[] split = value.split(StringCipher.decode(new byte[]{}, 2));
                if (split.length == 2) {
                    int[] range = new int[2];
                    range[0] = Integer.parseInt(split[0]);
                    range[1] = Integer.parseInt(split[1]);
                    secondaryAltRanges.add(range);
                }
            }
        } catch (Exception unused) {
        }
    }

    public static int getFlag(AdModel adModel) {
        // Returns 0 when the ad is null or has no config, so such an ad fails every check that
        // needs a flag of 1.
        VideoConfig config = getConfig(adModel);
        if (config == null) {
            return 0;
        }
        return config.flag;
    }

    public static boolean checkEnabled(boolean primary, AdModel adModel, boolean checkSwitch) {
        // True selects the enabled switch; false selects the cache switch.
        return primary ? checkEnabledFlag(adModel, checkSwitch) : checkCacheEnabled(adModel, checkSwitch);
    }

    public static boolean checkAutoPlayEnabled(AdModel adModel, boolean checkSwitch) {
        // Needs the global auto-play switch, unless checkSwitch is false, plus a style type of 1
        // and a positive order index.
        if (checkSwitch && autoPlayEnabled != 1) {
            return false;
        }
        return getStyleType(adModel) == 1 && getOrderIndex(adModel) > 0;
    }

    /**
     * Writes the fourteen scalar settings, then each range list as a set of joined strings. An
     * exception is swallowed, leaving the cache partly updated.
     */
    public static void saveTo(AdCache cache) {
        try {
            cache.put(StringCipher.decode(new byte[]{}, 234), enabledFlag);
            cache.put(StringCipher.decode(new byte[]{}, 183), cacheEnabled);
            cache.put(StringDecoder.decode(new byte[]{}, 237), maxCount);
            cache.put(StringDecoder.decode(new byte[]{}, 62), cacheLevel);
            cache.put(StringDecoder.decode(new byte[]{}, 93), maxRetry);
            cache.put(StringCipher.decode(new byte[]{}, 5), primarySampleMode);
            cache.put(StringCipher.decode(new byte[]{}, 128), secondarySampleMode);
            cache.put(StringDecoder.decode(new byte[]{}, 233), primaryMinPlayCount);
            cache.put(StringCipher.decode(new byte[]{}, 125), secondaryMinPlayCount);
            cache.put(StringDecoder.decode(new byte[]{}, 181), autoPlayEnabled);
            cache.put(StringCipher.decode(new byte[]{}, 30), maxPlays);
            cache.put(StringCipher.decode(new byte[]{}, 74), preloadEnabled);
            cache.put(StringDecoder.decode(new byte[]{}, 209), timeoutMs);
            cache.put(StringCipher.decode(new byte[]{}, 253), delayMs);
            // Ranges are stored as "min<separator>max" strings.
            ArrayList<int[]> arrayList = primaryRanges;
            // An empty list is not written, so whatever set the cache held before stays. Null
            // entries and entries without exactly two values are skipped, and identical ranges
            // collapse into one set element.
            if (!arrayList.isEmpty()) {
                HashSet hashSet = new HashSet();
                Iterator<int[]> iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    int[] range = iterator.next();
                    if (range != null && range.length == 2) {
                        hashSet.add(range[0] + StringCipher.decode(new byte[]{}, 252) + range[1]);
                    }
                }
                cache.put(StringCipher.decode(new byte[]{}, 227), hashSet);
            }
            ArrayList<int[]> arrayList2 = primaryAltRanges;
            if (!arrayList2.isEmpty()) {
                HashSet hashSet2 = new HashSet();
                Iterator<int[]> iterator = arrayList2.iterator();
                while (iterator.hasNext()) {
                    int[] range = iterator.next();
                    if (range != null && range.length == 2) {
                        hashSet2.add(range[0] + StringDecoder.decode(new byte[]{}, 87) + range[1]);
                    }
                }
                cache.put(StringDecoder.decode(new byte[]{}, 25), hashSet2);
            }
            ArrayList<int[]> arrayList3 = secondaryRanges;
            if (!arrayList3.isEmpty()) {
                HashSet hashSet3 = new HashSet();
                Iterator<int[]> iterator = arrayList3.iterator();
                while (iterator.hasNext()) {
                    int[] range = iterator.next();
                    if (range != null && range.length == 2) {
                        hashSet3.add(range[0] + StringDecoder.decode(new byte[]{}, 248) + range[1]);
                    }
                }
                cache.put(StringDecoder.decode(new byte[]{}, 29), hashSet3);
            }
            ArrayList<int[]> arrayList4 = secondaryAltRanges;
            // An empty last list ends the method, as the skipped writes did for the earlier lists.
            if (arrayList4.isEmpty()) {
                return;
            }
            HashSet hashSet4 = new HashSet();
            Iterator<int[]> iterator = arrayList4.iterator();
            while (iterator.hasNext()) {
                int[] range = iterator.next();
                if (range != null && range.length == 2) {
                    hashSet4.add(range[0] + StringCipher.decode(new byte[]{}, 81) + range[1]);
                }
            }
            cache.put(StringDecoder.decode(new byte[]{}, 218), hashSet4);
        } catch (Exception unused) {
        }
    }

    public static int getStyleType(AdModel adModel) {
        // Returns 0 when the ad is null or has no config.
        VideoConfig config = getConfig(adModel);
        if (config == null) {
            return 0;
        }
        return config.styleType;
    }

    public void toJson(JSONObject object) {
        // Writes the six final fields and the four fromJson fields into the caller's object. A
        // JSONException stops the writes at that point and is swallowed, leaving the object partly
        // filled.
        try {
            object.put(StringCipher.decode(new byte[]{}, 114), this.orderIndex);
            object.put(StringDecoder.decode(new byte[]{}, 3), this.flag);
            object.put(StringCipher.decode(new byte[]{}, 97), this.styleType);
            object.put(StringDecoder.decode(new byte[]{}, 173), this.stage);
            object.put(StringDecoder.decode(new byte[]{}, 14), this.style);
            object.put(StringDecoder.decode(new byte[]{}, 162), this.category);
            object.put(com.encoded.strings.runtime.StringDecoder.decode(new byte[]{}, 87), type);
            object.put(encoded.strings.cipher.runtime.core.StringCipher.decode(new byte[]{}, 224), duration);
            object.put(encoded.strings.cipher.runtime.core.StringCipher.decode(new byte[]{}, 19), count);
            object.put(encoded.strings.cipher.runtime.core.StringCipher.decode(new byte[]{}, 43), enabled);
        } catch (JSONException unused) {
        }
    }
}
