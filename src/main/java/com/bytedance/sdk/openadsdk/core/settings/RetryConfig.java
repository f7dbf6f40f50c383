/*
 * Reads retry settings from a nested section of an ad JSON object, plus a flag telling whether a
 * second nested section holds a non-empty string. toJson writes the numeric settings back out.
 * Static getters take an AdModel, fetch its RetryConfig through getConfig, and substitute fixed
 * fallbacks when the ad or config is null. The count and interval getters also replace
 * non-positive values with 10. getStrategy combines the stored strategy with the video duration
 * from VideoInfoHolder.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.strings.crypt.decode.StringDecoder;

import textcrypt.runtime.strings.decode.impl.ByteStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.component.utils.LogUtils;

public class RetryConfig {

    private int retryCount;
    private int retryInterval;
    private int strategy;
    private int startDelay;
    private int maxDelay;
    private int backoff;
    private boolean cacheEnabled;
    private boolean hasUrl;

    /**
     * A null object leaves every field 0 or false. The getters still return 10 for count and
     * interval because they treat 0 as unset.
     */
    public RetryConfig(JSONObject adObj) {
        if (adObj == null) {
            return;
        }

        JSONObject retryAd = adObj.optJSONObject(StringDecoder.decode(new byte[]{}, 15));

        // When the section is present, count and interval default to 10 for each missing key and
        // the rest default to 0 or false. When it is absent, only count and interval are set to
        // 10.
        if (retryAd != null) {
            this.retryCount = retryAd.optInt(StringDecoder.decode(new byte[]{}, 139),10);
            this.retryInterval = retryAd.optInt(StringDecoder.decode(new byte[]{}, 191),10);
            this.startDelay = retryAd.optInt(ByteStringDecoder.decode(new byte[]{}, 67), 0);
            this.maxDelay = retryAd.optInt(ByteStringDecoder.decode(new byte[]{}, 101),0);
            this.cacheEnabled = retryAd.optBoolean(ByteStringDecoder.decode(new byte[]{}, 170),false);
            this.strategy = retryAd.optInt(ByteStringDecoder.decode(new byte[]{}, 130),0);
            this.backoff = retryAd.optInt(ByteStringDecoder.decode(new byte[]{},111),0);
        } else {
            this.retryCount = 10;
            this.retryInterval = 10;
        }

        // hasUrl is set when the nested object carries a non-empty string
        JSONObject retryUrlJson = adObj.optJSONObject(StringDecoder.decode(new byte[]{}, 10));
        if (retryUrlJson != null) {
            // hasUrl stays false when this object is missing. TextUtils.isEmpty only checks for
            // null or zero length, so a string of spaces counts as present.
            this.hasUrl = !TextUtils.isEmpty(retryUrlJson.optString(ByteStringDecoder.decode(new byte[]{}, 20)));
        }
    }

    public static int getMaxDelay(AdModel ad) {
        RetryConfig retryConfig = getConfig(ad);
        if (retryConfig == null) return 0;
        return retryConfig.maxDelay;
    }

    /**
     * With no config this gives 25, but a config whose section lacks the key holds 0, so the two
     * cases return different values.
     */
    public static int getBackoff(AdModel ad) {
        RetryConfig retryConfig = getConfig(ad);
        if (retryConfig == null) return 25;
        return retryConfig.backoff;
    }

    /**
     * A stored value of 0 or below, such as -5, is replaced by 10, the same value used when there
     * is no config.
     */
    public static int getRetryInterval(AdModel ad) {
        RetryConfig retryConfig = getConfig(ad);
        if (retryConfig == null) return 10;
        if (retryConfig.retryInterval > 0) {
            return retryConfig.retryInterval;
        }
        return 10;
    }

    public static int getStartDelay(AdModel ad) {
        RetryConfig retryConfig = getConfig(ad);
        if (retryConfig == null) return 0;
        return retryConfig.startDelay;
    }

    public static int getRetryCount(AdModel ad) {
        RetryConfig retryConfig = getConfig(ad);
        if (retryConfig == null) return 10;
        if (retryConfig.retryCount > 0) {
            return retryConfig.retryCount;
        }
        return 10;
    }

    /**
     * With no config this returns 10 directly, without looking at the video duration.
     */
    public static int getStrategy(AdModel ad) {
        RetryConfig retryConfig = getConfig(ad);
        if (retryConfig == null) return 10;
        // strategy 1: the larger of duration and interval, capped at 60
        if (retryConfig.strategy == 1) {
            // With interval 10, a duration of 45 gives 45, a duration of 90 gives 60, and a
            // duration of 3 gives 10. Any other strategy value returns the interval alone.
            return Math.min((int) Math.max(VideoInfoHolder.getDuration(ad), getRetryInterval(ad)), 60);
        }
        return getRetryInterval(ad);
    }

    private static RetryConfig getConfig(AdModel ad) {
        if (ad == null) return null;
        return ad.getRetryConfig();
    }

    public static boolean isCacheEnabled(AdModel ad) {
        RetryConfig retryConfig = getConfig(ad);
        if (retryConfig == null) return false;
        return retryConfig.cacheEnabled;
    }

    /**
     * Writes the raw stored values, not the adjusted ones the getters return, so a stored count of
     * 0 is written as 0; hasUrl is not written. The nested object is attached last, so a
     * JSONException leaves jsObj without it and is only logged.
     */
    public void toJson(JSONObject jsObj) {
        try {
            JSONObject retryJson = new JSONObject();
            retryJson.put(StringDecoder.decode(new byte[]{}, 138), retryCount);
            retryJson.put(StringDecoder.decode(new byte[]{}, 182), retryInterval);
            retryJson.put(ByteStringDecoder.decode(new byte[]{}, 254), startDelay);
            retryJson.put(StringDecoder.decode(new byte[]{}, 240), maxDelay);
            retryJson.put(StringDecoder.decode(new byte[]{}, 114), cacheEnabled);
            retryJson.put(ByteStringDecoder.decode(new byte[]{}, 181), strategy);
            retryJson.put(ByteStringDecoder.decode(new byte[]{}, 112), backoff);
            jsObj.put(StringDecoder.decode(new byte[]{}, 59), retryJson);
        } catch (JSONException ex) {
            LogUtils.logException(ex);
        }
    }

    /**
     * False when the ad or its config is null.
     */
    public static boolean isHasUrl(AdModel ad) {
        RetryConfig retryConfig = getConfig(ad);
        if (retryConfig == null) {
            return false;
        }
        return retryConfig.hasUrl;
    }
}
