/*
 * Parses an optional nested display section of a settings JSON object into fixed fields, and
 * toJson writes those fields back under a decoded key. The instance is reached through
 * AdMeta.getDisplayConfig(). Each static getter takes an AdMeta and resolves the instance through
 * getConfig. When the ad or its config is null, a getter returns 0, an empty string or false. The
 * enabled flag is set only when the nested section was present, and toJson writes nothing unless
 * it is set.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.strings.crypt.decode.StringDecoder;

import textcrypt.runtime.strings.decode.impl.ByteStringDecoder;

import org.json.JSONObject;

public class AdDisplayConfig {

    /**
     * True only after the constructor found the nested section. For null input or a missing
     * section it stays false, and every other field keeps its Java default of 0 or null.
     */
    private boolean enabled;
    private int timeout;
    private String name;
    private int priority;
    private int limit;
    private String code;
    private String url;
    private String content;
    private String type;
    private int duration;
    private int level;
    private int width;
    private int height;

    /**
     * Missing keys fall back per field: timeout to 60, priority and limit to -1, the strings to an
     * empty string through optString, and width, height, duration and level to 0.
     */
    public AdDisplayConfig(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        JSONObject displayJson = jsonObject.optJSONObject(ByteStringDecoder.decode(new byte[]{}, 150));
        if (displayJson == null) {
            return;
        }
        // Set before any field is read, so a section that is present but empty still counts as
        // enabled.
        enabled = true;
        // Passing through setTimeout clamps the stored value, so a configured 0 or 500 is stored
        // as 60, while 300 stays 300.
        setTimeout(displayJson.optInt(StringDecoder.decode(new byte[]{}, 122),60));
        name = displayJson.optString(StringDecoder.decode(new byte[]{}, 247));
        priority = displayJson.optInt(ByteStringDecoder.decode(new byte[]{}, 39), -1);
        limit = displayJson.optInt(StringDecoder.decode(new byte[]{}, 118), -1);
        code = displayJson.optString(StringDecoder.decode(new byte[]{}, 95));
        url = displayJson.optString(ByteStringDecoder.decode(new byte[]{},165));
        content = displayJson.optString(ByteStringDecoder.decode(new byte[]{},162));
        type = displayJson.optString(ByteStringDecoder.decode(new byte[]{}, 91));

        width = displayJson.optInt(ByteStringDecoder.decode(new byte[]{}, 105));
        height = displayJson.optInt(ByteStringDecoder.decode(new byte[]{}, 174));
        duration = displayJson.optInt(StringDecoder.decode(new byte[]{}, 9));
        level = displayJson.optInt(StringDecoder.decode(new byte[]{}, 79));
    }

    public static int getWidth(AdMeta splashAd) {
        AdDisplayConfig displayConfig = getConfig(splashAd);
        if (displayConfig == null) return 0;
        return displayConfig.width;
    }

    /**
     * A missing config gives 0 here, but a present config without the key holds -1, so callers can
     * tell those two cases apart.
     */
    public static int getLimit(AdMeta splashAd) {
        AdDisplayConfig displayConfig = getConfig(splashAd);
        if (displayConfig == null) return 0;
        return displayConfig.limit;
    }

    /**
     * Returns null rather than an empty string when the config exists but was built without its
     * nested section, because the string fields are then never assigned. The other string getters
     * behave the same way.
     */
    public static String getContent(AdMeta splashAd) {
        AdDisplayConfig displayConfig = getConfig(splashAd);
        if (displayConfig == null) return "";
        return displayConfig.content;
    }

    public static int getHeight(AdMeta splashAd) {
        AdDisplayConfig displayConfig = getConfig(splashAd);
        if (displayConfig == null) return 0;
        return displayConfig.height;
    }

    /**
     * Shared null guard for every static getter. A non-null ad may still return a null config,
     * which the callers handle the same as a null ad.
     */
    private static AdDisplayConfig getConfig(AdMeta splashAd) {
        if (splashAd == null) return null;
        return splashAd.getDisplayConfig();
    }

    public static String getName(AdMeta splashAd) {
        AdDisplayConfig displayConfig = getConfig(splashAd);
        if (displayConfig == null) return "";
        return displayConfig.name;
    }

    public static int getDuration(AdMeta splashAd) {
        AdDisplayConfig displayConfig = getConfig(splashAd);
        if (displayConfig == null) return 0;
        return displayConfig.duration;
    }

    public static int getLevel(AdMeta ad) {
        AdDisplayConfig displayConfig = getConfig(ad);
        if (displayConfig == null) return 0;
        return displayConfig.level;
    }

    /**
     * Like getLimit, this gives 0 with no config but -1 when the config lacks the key.
     */
    public static int getPriority(AdMeta ad) {
        AdDisplayConfig displayConfig = getConfig(ad);
        if (displayConfig == null) return 0;
        return displayConfig.priority;
    }

    public static int getTimeout(AdMeta splashAd) {
        AdDisplayConfig displayConfig = getConfig(splashAd);
        if (displayConfig == null) return 0;
        return displayConfig.timeout;
    }

    public static String getUrl(AdMeta splashAd) {
        AdDisplayConfig displayConfig = getConfig(splashAd);
        if (displayConfig == null) return "";
        return displayConfig.url;
    }

    public static String getType(AdMeta splashAd) {
        AdDisplayConfig displayConfig = getConfig(splashAd);
        if (displayConfig == null) return "";
        return displayConfig.type;
    }

    public static String getCode(AdMeta splashAd) {
        AdDisplayConfig displayConfig = getConfig(splashAd);
        if (displayConfig == null) {
            return "";
        }
        return displayConfig.code;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The nested object is built completely before it is attached. If any put throws, the
     * exception is swallowed and rootObj is left without the section. A disabled config writes
     * nothing at all.
     */
    public void toJson(JSONObject rootObj) {
        if (!enabled) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put(ByteStringDecoder.decode(new byte[]{}, 87), timeout);
            object.put(ByteStringDecoder.decode(new byte[]{}, 33), name);
            object.put(StringDecoder.decode(new byte[]{}, 172), priority);
            object.put(ByteStringDecoder.decode(new byte[]{}, 7), limit);
            object.put(ByteStringDecoder.decode(new byte[]{}, 163), code);
            object.put(ByteStringDecoder.decode(new byte[]{}, 231), url);
            object.put(ByteStringDecoder.decode(new byte[]{}, 20), content);
            object.put(ByteStringDecoder.decode(new byte[]{}, 153), type);
            object.put(StringDecoder.decode(new byte[]{}, 113), duration);
            object.put(StringDecoder.decode(new byte[]{}, 131), level);
            object.put(StringDecoder.decode(new byte[]{}, 251), width);
            object.put(StringDecoder.decode(new byte[]{}, 144), height);
            rootObj.put(StringDecoder.decode(new byte[]{}, 61), object);
        } catch (Exception ignored) {
        }
    }

    /**
     * Unlike the instance isEnabled, this also answers false when the ad is null or carries no
     * config.
     */
    public static boolean isEnabled(AdMeta splashAd) {
        AdDisplayConfig displayConfig = getConfig(splashAd);
        if (displayConfig == null) return false;
        return displayConfig.enabled;
    }

    /**
     * This can also be called after construction. It never stores a value outside 1..300, so
     * getTimeout returns 0 only when there is no config.
     */
    public void setTimeout(int timeout) {
        // values outside 1..300 fall back to 60
        this.timeout = timeout <= 0 || timeout > 300 ? 60 : timeout;
    }
}
