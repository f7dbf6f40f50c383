package com.bytedance.sdk.openadsdk.core.settings;

import com.encoded.strings.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.showlimit.DailyShowLimiter;

import java.util.List;

import encoded.strings.cipher.runtime.core.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoConfig {
    private int type;
    private long duration;
    private int count;
    private boolean enabled;

    public static VideoConfig fromJson(JSONObject json) {
        if (json == null) return null;
        VideoConfig config  = new VideoConfig();
        config.type = json.optInt(StringCipher.decode(new byte[]{}, 145), 0);
        config.duration = json.optLong(StringCipher.decode(new byte[]{}, 169), 0L);
        config.count = json.optInt(StringCipher.decode(new byte[]{}, 2), 0);
        config.enabled = json.optBoolean(StringCipher.decode(new byte[]{}, 83), false);
        return config;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void toJson(JSONObject json) {
        try {
            json.put(StringDecoder.decode(new byte[]{}, 87), type);
            json.put(StringCipher.decode(new byte[]{}, 224), duration);
            json.put(StringCipher.decode(new byte[]{}, 19), count);
            json.put(StringCipher.decode(new byte[]{}, 43), enabled);
        } catch (JSONException ignore) {
        }
    }

    public long getDuration() {
        return duration;
    }

    /**
     * return if this ad can be displayed
     */
    public static boolean canShow(AdModel ad) {
        if (!AppContextHolder.get().isEnabledFor(String.valueOf(AppUtils.getExtraInt(ad)))) {
            return false;
        }
        if (!isValidMaterial(ad)) {
            return false;
        }
        return !DailyShowLimiter.reachedDailyLimit(String.valueOf(AppUtils.getExtraInt(ad)));
    }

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

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // True unless the list holds both full (100) and partial bounds ads
    public static boolean hasMixedBounds(List<AdModel> validVideoAds) {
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
}
