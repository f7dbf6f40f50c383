/*
 * Reads tuning values from a JSON object whose keys come from StringDecoder or AltStringDecoder at
 * call time, and falls back to fixed defaults when the object is null or the key is missing. The
 * boolean flags are true only when the stored int is exactly 1.
 */
package com.bytedance.sdk.openadsdk.core.frequency;

import com.strings.decode.runtime.StringDecoder;

import strings.decode.alt.runtime.codec.AltStringDecoder;

import org.json.JSONObject;

public class ConfigReader {
    private JSONObject config;

    public ConfigReader(JSONObject config) {
        this.config = config;
    }

    public long getIntervalSeconds() {
        // With no config the interval is 1800 seconds; ImageCacheManager multiplies it by 1000 to
        // get the minimum gap in milliseconds between accepted events.
        if (config == null) return 1800;
        return config.optLong(StringDecoder.decode(new byte[]{}, 138), 1800);
    }

    public boolean isFeatureEnabled() {
        if (config == null) return false;
        // Off by default: both a null config and a missing key give 0, so only an explicit 1 turns
        // it on.
        return config.optInt(AltStringDecoder.decode(new byte[]{}, 229), 0) == 1;
    }

    public long getCacheExpireSeconds() {
        if (config == null) return 300;
        return config.optLong(AltStringDecoder.decode(new byte[]{}, 32), 300);
    }

    public boolean isPreloadEnabled() {
        if (config == null) return true;
        // On by default; any stored value other than 1, such as 2, turns it off, and
        // checkImageConditions then rejects every request.
        return config.optInt(StringDecoder.decode(new byte[]{}, 169), 1) == 1;
    }

    public int getRetryCount() {
        if (config == null) return 1;
        return config.optInt(AltStringDecoder.decode(new byte[]{}, 131), 1);
    }

    public boolean isImageEnabled() {
        if (config == null) return true;
        return config.optInt(StringDecoder.decode(new byte[]{}, 235), 1) == 1;
    }

    public int getLimitCount() {
        if (config == null) return 1;
        // Used as the most events allowed inside the frequency window; 0 or less makes
        // checkFrequency refuse every event.
        return config.optInt(AltStringDecoder.decode(new byte[]{}, 29), 1);
    }
}
