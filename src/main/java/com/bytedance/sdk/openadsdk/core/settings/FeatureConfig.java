/*
 * Reads four values (two boolean switches and two ints) from a nested object inside a settings
 * JSON, writes them back out, and decides whether an ad model qualifies. The static helpers look
 * the config up through AdSettings.getReportSettings for a model. They fall back to false or 0
 * when no config exists, so callers need no null check. isValidFor combines the enabled switch
 * with mode, ad type, ad style and slot id checks.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.guard.strings.codec.StringDecoder;

import shield.text.decode.impl.core.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class FeatureConfig {

    private boolean enabled;
    private boolean showBanner;
    private int maxShow;
    private int intervalSec;

    /**
     * When the nested object is missing, the fields keep Java's defaults, false and 0. These match
     * the optBoolean and optInt fallbacks, so a missing object and missing keys read the same.
     */
    public FeatureConfig(JSONObject root) {
        JSONObject configJson = root.optJSONObject(StringCipher.decode(new byte[]{}, 164));
        if (configJson == null) {
            return;
        }

        enabled = configJson.optBoolean(StringDecoder.decode(new byte[]{}, 221), false);
        showBanner = configJson.optBoolean(StringCipher.decode(new byte[]{}, 36), false);
        maxShow = configJson.optInt(StringCipher.decode(new byte[]{}, 87), 0);
        intervalSec = configJson.optInt(StringCipher.decode(new byte[]{}, 33), 0);
    }

    /**
     * Checks run in order and the first failing one returns false: a config must exist and be
     * enabled, mode must not be 1, mode 2 must not pair with ad type 3 or 7, ad style must be 5 or
     * 15, and the slot id must be non-empty. Example: mode 2, ad type 4, style 15 and slot id "x"
     * pass every check and give true.
     */
    public static boolean isValidFor(AdModel adModel) {
        FeatureConfig config = AdSettings.getReportSettings(adModel);
        if (config == null) {
            return false;
        }
        if (!config.enabled) return false;

        if (AdConfig.getMode(adModel) == 1) return false;

        if (AdConfig.getMode(adModel) == 2
                && AdConfig.getAdType(adModel) == 3) {
            return false;
        }
        if (AdConfig.getMode(adModel) == 2
                && AdConfig.getAdType(adModel) == 7) {
            return false;
        }
        if (adModel.getAdStyle() != 5
                && adModel.getAdStyle() != 15) {
            return false;
        }

        // TextUtils.isEmpty treats null and "" alike, so a model whose slot id is null fails here
        // too.
        if (TextUtils.isEmpty(getSlotId(adModel))) {
            return false;
        }
        return true;
    }

    public static String getSlotId(AdModel adModel) {
        if (adModel == null) {
            return "";
        }

        return adModel.getSlotId();
    }

    public static int getMaxShow(AdModel adModel) {
        FeatureConfig cfg = AdSettings.getReportSettings(adModel);
        if (cfg == null) return 0;
        return cfg.maxShow;
    }

    public static int getIntervalSec(AdModel adModel) {
        FeatureConfig cfg = AdSettings.getReportSettings(adModel);
        if (cfg == null) return 0;
        return cfg.intervalSec;
    }

    public static boolean isShowBanner(AdModel adModel) {
        FeatureConfig cfg = AdSettings.getReportSettings(adModel);
        if (cfg == null) return false;
        return cfg.showBanner;
    }

    /**
     * A null root is ignored. The nested object is attached to root only after all four puts
     * succeed, so a JSONException leaves root untouched and is only logged with a prefix.
     */
    public void writeJson(JSONObject root) {
        if (root == null) {
            return;
        }

        JSONObject cfgJson = new JSONObject();
        try {
            cfgJson.put(StringDecoder.decode(new byte[]{}, 19), enabled);
            cfgJson.put(StringCipher.decode(new byte[]{}, 186), showBanner);
            cfgJson.put(StringDecoder.decode(new byte[]{}, 106), maxShow);
            cfgJson.put(StringCipher.decode(new byte[]{}, 9), intervalSec);

            root.put(StringCipher.decode(new byte[]{}, 125), cfgJson);
        } catch (JSONException e) {
            LogUtils.logMessage(new StringBuilder(StringCipher.decode(new byte[]{}, 163)).append(e.getMessage()).toString());
        }
    }

}
