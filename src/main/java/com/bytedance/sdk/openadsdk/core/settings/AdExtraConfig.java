/*
 * Parses an ad's extra settings JSON into an enable flag, an optional size section, an optional
 * source section and a count, then exposes them through static helpers that take an AdModel and
 * read its AdExtraConfig. Each helper returns false, null or 0 for a null ad, and all but
 * getMaxCount do the same when the config is absent. SizeConfig checks dp dimensions against pixel
 * minimums and a ratio, and SourceConfig chooses between a primary and a fallback URL.
 * isVersionSupported ignores any ad and depends only on the SDK version code.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.guard.strings.core.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;

import org.json.JSONObject;

/**
 * All state is set in the constructor and only read afterwards, through the static helpers.
 */
public class AdExtraConfig {
    private boolean enabled = false;
    private SourceConfig sourceConfig;
    private SizeConfig sizeConfig;
    private int maxCount;

    /**
     * A null object leaves every field at its default: disabled, no size or source section and a
     * max count of 0.
     */
    public AdExtraConfig(JSONObject extra) {
        if (extra == null) {
            return ;
        }

        enabled = extra.optBoolean(StringDecoder.decode(new byte[]{}, 10), false);

        // Size data sits one level deeper: the section object must exist, and its inner object is
        // passed on even when null, in which case SizeConfig keeps its zero defaults.
        final JSONObject size = extra.optJSONObject(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 123));
        if (size != null) {
            sizeConfig = new SizeConfig(size.optJSONObject(StringDecoder.decode(new byte[]{}, 76)));
        }

        final JSONObject source = extra.optJSONObject(StringDecoder.decode(new byte[]{}, 150));
        if (source != null) {
            // Same two-level lookup as the size section; a null inner object yields a SourceConfig
            // whose two items are both null.
            sourceConfig = new SourceConfig(source.optJSONObject(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 36)));
        }

        // A missing key gives 0.
        maxCount = extra.optInt(StringDecoder.decode(new byte[]{}, 200));
    }

    /**
     * True only when a size section exists and has a non-empty url; unlike isSourceEnabled, the
     * enabled flag is not consulted.
     */
    public static boolean isSizeValid(AdModel ad) {
        if (ad == null) {
            return false;
        }

        AdExtraConfig config = ad.getAdExtraConfig();
        if (config == null) {
            return false;
        }

        return config.sizeConfig != null && config.sizeConfig.hasUrl();
    }

    public static SizeConfig getSizeConfig(AdModel ad) {
        if (ad == null) {
            return null;
        }

        AdExtraConfig config = ad.getAdExtraConfig();
        if (config == null) {
            return null;
        }

        return config.sizeConfig;
    }

    public static SourceConfig getSourceConfig(AdModel ad) {
        if (ad == null) {
            return null;
        }

        AdExtraConfig config = ad.getAdExtraConfig();
        if (config == null) {
            return null;
        }

        return config.sourceConfig;
    }

    public static boolean isSourceEnabled(AdModel ad) {
        if (ad == null) {
            return false;
        }

        AdExtraConfig config = ad.getAdExtraConfig();
        if (config == null) {
            return false;
        }

        // The source counts only when the flag is on and at least one of its items carries a URL.
        if (!config.enabled) {
            return false;
        }

        return config.sourceConfig != null && config.sourceConfig.isAvailable();
    }

    /**
     * For a non-null ad this returns the parsed count, which is 0 when the key was missing.
     */
    public static int getMaxCount(AdModel ad) {
        if (ad == null) {
            return 0;
        }

        return ad.getAdExtraConfig().maxCount;
    }

    public static String getSizeLabel(AdModel ad) {
        if (ad == null) {
            return null;
        }

        AdExtraConfig conf = ad.getAdExtraConfig();
        if (conf == null) {
            return null;
        }

        // An empty string, rather than null, means the section existed but had no text key.
        if (conf.sizeConfig != null) {
            return conf.sizeConfig.getText();
        }

        return null;
    }

    // Supported SDK version ranges: [6322, 6400) and 6406 onwards
    public static boolean isVersionSupported() {
        // For example 6350 and 6406 pass, while 6400 through 6405 and anything below 6322 return
        // false.
        int version = SdkVersion.versionCode;
        if (version >= 6322 && version < 6400) {
            return true;
        }

        if (version >= 6406) {
            return true;
        }

        return false;
    }


    public static class SizeConfig {
        private int sizeType;
        private String label;
        private String url;
        private int flag;
        private int minSecond;
        private int minFirst;
        private int maxRatio;
        private String text;
        private int mode;

        /**
         * Only the value 1 counts as set; the default 0 or any other number does not.
         */
        public boolean isFlagSet() {
            return flag == 1;
        }

        public int getMode() {
            return mode;
        }

        public String getUrl() {
            return url;
        }

        public int getSizeType() {
            return sizeType;
        }

        public String getLabel() {
            return label;
        }

        public String getText() {
            return text;
        }

        /**
         * Takes dimensions in dp and converts them to pixels with the app context, so the minimums
         * are compared as pixel values. Example: with maxRatio 2, a converted 100 by 250 gives
         * 250/100 = 2.5 and passes, while 100 by 150 gives 1.5 and fails.
         */
        public boolean isSizeAllowed(int x, int y) {
            x = ScreenUtils2.dpToPx(AppContextHolder.getContext(), x);
            y = ScreenUtils2.dpToPx(AppContextHolder.getContext(), y);

            // a zero limit means no limit
            if (minFirst != 0 && x < minFirst) {
                return false;
            }

            if (minSecond != 0 && y < minSecond) {
                return false;
            }

            // A zero on either side skips the ratio test and avoids dividing by zero; maxRatio is
            // an int, so the bound is a whole number, and a maxRatio of 0 accepts any ratio not
            // below 0.
            return x == 0 || y == 0 || ((float) y) / x >= maxRatio;

        }

        public boolean hasUrl() {
            return !TextUtils.isEmpty(url);
        }

        /**
         * A null object returns early, so mode stays 0; only a present object whose mode key is
         * missing gets the default 2.
         */
        public SizeConfig(JSONObject json) {
            if (json == null) {
                return;
            }

            sizeType = json.optInt(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 108));
            label = json.optString(StringDecoder.decode(new byte[]{}, 213));
            url = json.optString(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 87));
            flag = json.optInt(StringDecoder.decode(new byte[]{}, 2), 0);
            minSecond = json.optInt(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 29), 0);
            minFirst = json.optInt(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 30), 0);
            maxRatio = json.optInt(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 97), 0);
            text = json.optString(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 28));
            mode = json.optInt(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 77), 2);
        }
    }

    /**
     * Holds two alternative URL sources with weights; once built from a non-null object both items
     * exist, though either may have no URL.
     */
    public static class SourceConfig {
        public ConfigItem primary;
        public ConfigItem fallback;

        /**
         * Uses the primary weight whenever primary exists, even if its URL is empty or its weight
         * is 0; the fallback weight is used only when primary is null.
         */
        public int getPriority() {
            if (primary != null) {
                return primary.weight;
            }

            if (fallback != null) {
                return fallback.weight;
            }

            return 0;
        }

        public boolean isAvailable() {
            if (fallback != null && fallback.hasUrl()) {
                return true;
            }

            return primary != null && primary.hasUrl();
        }

        /**
         * With showPrimary true a primary URL wins; otherwise the fallback is tried first.
         * Example: primary "a" and fallback "b" give "a" for true and "b" for false, while with
         * only a primary URL both calls give "a". An empty string, never null, comes back when
         * neither has a URL.
         */
        public String getUrl(boolean showPrimary) {
            if (showPrimary && primary != null && primary.hasUrl()) {
                return primary.url;
            }

            if (fallback != null && fallback.hasUrl()) {
                return fallback.url;
            }

            if (primary != null && primary.hasUrl()) {
                return primary.url;
            }

            return "";
        }

        public SourceConfig(JSONObject json) {
            if (json == null) {
                return;
            }

            // Both items are always built; a missing sub-object yields an item with a null URL and
            // weight 0.
            primary = new ConfigItem(json.optJSONObject(StringDecoder.decode(new byte[]{}, 69)));
            fallback = new ConfigItem(json.optJSONObject(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 185)));
        }

        public static class ConfigItem {
            public String url;
            public int weight;

            public boolean hasUrl() {
                return !TextUtils.isEmpty(url);
            }

            /**
             * Null input leaves url null and weight 0, which hasUrl treats as absent.
             */
            public ConfigItem(JSONObject json) {
                if (json == null) {
                    return;
                }

                url = json.optString(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 45));
                weight = json.optInt(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 29));
            }
        }
    }

}
