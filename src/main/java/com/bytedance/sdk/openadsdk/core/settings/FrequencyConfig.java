/*
 * Reads an optional frequency block from ad data and answers, for a given AdModel, whether a
 * frequency-limited display may show, and with what text, content and count. The static helpers
 * fetch the model's config and return fixed defaults when model or config is missing. A daily
 * counter kept in an AdCache ties them together: incrementCount raises it, getTodayCount reads it.
 * trackShow and shouldShow compare that count with the daily limit from the app settings and then
 * check the ad's media with isValidAd. toJson writes the block back only when it was present in
 * the input.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.HttpClientFactory;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.textcodec.runtime.support.TextDecoder;

import java.util.Calendar;

import obfuscation.runtime.support.strings.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FrequencyConfig {


    /**
     * True only when the constructor found the frequency block. Without the block, every other
     * field keeps its Java default, toJson writes nothing and shouldShow returns false.
     */
    private boolean enabled;

    private boolean limited;

    /**
     * Parsed with a default of 5; getMaxCount later clamps it to the range 1 to 5.
     */
    private int maxCount;

    /**
     * Parsed with a default of 2; isOnce treats only 1 as the once mode.
     */
    private int mode;

    private String text;

    private String content;


    /**
     * Picks the key and default the constructor reads content from, and the fallback getContent
     * uses. 1 takes one branch and any other value takes the other.
     */
    private int type;


    /**
     * A null argument or a missing block leaves enabled false and every other field at its
     * default.
     */
    public FrequencyConfig(JSONObject data) {
        if (data == null) {
            return;
        }
        JSONObject frequency = data.optJSONObject(TextDecoder.decode(new byte[]{}, 64));
        if (frequency != null) {
            this.enabled = true;
            this.limited = frequency.optBoolean(TextDecoder.decode(new byte[]{}, 247), false);
            this.maxCount = frequency.optInt(StringDecoder.decode(new byte[]{}, 209), 5);
            this.mode = frequency.optInt(TextDecoder.decode(new byte[]{}, 186), 2);
            this.text = frequency.optString(StringDecoder.decode(new byte[]{}, 77), StringDecoder.decode(new byte[]{}, 81));
            this.type = frequency.optInt(TextDecoder.decode(new byte[]{}, 185), 0);
            // type is read before content because the key and default for content depend on it.
            if (type == 1) {
                this.content = frequency.optString(TextDecoder.decode(new byte[]{}, 237), TextDecoder.decode(new byte[]{}, 127));
            } else {
                this.content = frequency.optString(StringDecoder.decode(new byte[]{}, 58), TextDecoder.decode(new byte[]{}, 108));

            }


        }
    }

    /**
     * Shared null check for the static helpers. It returns null for a null model or for a model
     * without a config.
     */
    private static FrequencyConfig getConfig(AdModel model) {
        if (model == null) {
            return null;
        }
        return model.getFrequencyConfig();
    }

    public static int getType(AdModel model) {
        FrequencyConfig config = getConfig(model);
        if (config == null) {
            return 0;
        }
        return config.type;
    }

    /**
     * A missing config counts as limited, returning true.
     */
    public static boolean isLimited(AdModel model) {
        FrequencyConfig config = getConfig(model);
        if (config == null) {
            return true;
        }
        return config.limited;
    }

    /**
     * A missing config and an empty stored text each fall back to their own fixed string.
     */
    public static String getText(AdModel model) {
        FrequencyConfig config = getConfig(model);
        if (config == null) {
            return TextDecoder.decode(new byte[]{}, 124);
        }
        if (TextUtils.isEmpty(config.text)) {
            return TextDecoder.decode(new byte[]{}, 100);
        }
        return config.text;
    }

    public static String getContent(AdModel model) {
        FrequencyConfig config = getConfig(model);
        if (config == null) {
            return TextDecoder.decode(new byte[]{}, 138);
        }
        // getType re-reads the same config, so this branch follows the stored type and picks
        // between two fallbacks for empty content.
        if (getType(model) == 1) {
            if (TextUtils.isEmpty(config.content)) {
                return TextDecoder.decode(new byte[]{}, 0);
            }
            return config.content;
        }
        if (TextUtils.isEmpty(config.content)) {
            return StringDecoder.decode(new byte[]{}, 169);
        }

        return config.content;
    }

    /**
     * Applies the same gates as shouldShow up to the daily count, then sends one event. A second
     * event follows when the ad's media fails isValidAd. It never changes the counter.
     */
    public static void trackShow(AdModel model) {
        FrequencyConfig config = getConfig(model);
        if (config == null) {
            return;
        }
        // model is non-null here, because getConfig returned a config.
        if (model.isExcluded()) {
            return;
        }
        if (model.getDisplayType() == 2) {
            return;
        }
        if (!config.enabled) {
            return;
        }
        // Once today's count reaches the limit, for example count 3 with limit 3, nothing is
        // reported.
        if (getTodayCount() >= AppContextHolder.getSettings().getDailyFrequencyLimit()) {
            return;
        }

        AdEventReporter.sendSimpleEvent(model, TextDecoder.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 183));
        if (!isValidAd(model)) {
            AdEventReporter.sendSimpleEvent(model, StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 218));

        }

    }

    public static boolean isOnce(AdModel model) {
        FrequencyConfig config = getConfig(model);
        if (config == null) {
            return true;
        }
        return config.mode == 1;
    }


    /**
     * Requires valid video info and a non-empty image list whose first entry is valid, then a
     * landing page URL. On top of that it needs either a cover URL or an icon with a URL.
     */
    public static boolean isValidAd(AdModel model) {
        if (model == null) {
            return false;
        }

        if (model.getVideoInfoHolder() != null && model.getVideoInfoHolder().isValid()
                && model.getImages() != null && !model.getImages().isEmpty()
                && model.getImages().get(0).isValid()) {
            if (TextUtils.isEmpty(model.getLandingPageUrl())) {
                return false;
            }
            // && binds tighter than ||, so the second alternative means the icon exists and its
            // URL is non-empty.
            return !TextUtils.isEmpty(VideoInfoHolder.getCoverUrl(model))
                    || model.getIcon() != null && !TextUtils.isEmpty(model.getIcon().getUrl());
        }

        return false;
    }


    /**
     * Values outside 1 to 5 fall back to 5. For example, 3 gives 3, while 0 and 8 both give 5.
     */
    public static int getMaxCount(AdModel model) {
        FrequencyConfig config = getConfig(model);
        if (config == null) {
            return 5;
        }
        final int limit = 5;
        if (config.maxCount > 0 && config.maxCount <= limit) {
            return config.maxCount;
        }

        return limit;
    }

    /**
     * All puts share one try, so a failure stops the remaining puts, the block is not attached to
     * json, and the error is only logged.
     */
    public void toJson(JSONObject json) {
        try {
            if (enabled) {
                JSONObject frequency = new JSONObject();

                frequency.put(StringDecoder.decode(new byte[]{}, 116), limited);
                frequency.put(StringDecoder.decode(new byte[]{}, 149), maxCount);
                frequency.put(TextDecoder.decode(new byte[]{}, 45), mode);
                frequency.put(TextDecoder.decode(new byte[]{}, 6), text);
                frequency.put(StringDecoder.decode(new byte[]{}, 233), content);
                frequency.put(StringDecoder.decode(new byte[]{}, 90), type);

                json.put(StringDecoder.decode(new byte[]{}, 20), frequency);
            }
        } catch (JSONException exception) {
            LogUtils.logException(exception);

        }
    }

    /**
     * Compares a stored day with the current Calendar.DAY_OF_WEEK, which runs 1 to 7. When they
     * differ, the stored count belongs to another day and 0 is returned without touching the
     * cache.
     */
    public static int getTodayCount() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        AdCache cache = HttpClientFactory.buildRequest(null);
        // The default of -1 never equals a day-of-week value, so with nothing stored the result is
        // 0.
        int previousDay = cache.getInt(TextDecoder.decode(new byte[]{}, 223), -1);
        int previousCount = cache.getInt(TextDecoder.decode(new byte[]{}, 222), 0);
        if (previousDay == today) {
            return previousCount;
        } else {
            return 0;
        }
    }

    /**
     * Same gate order as trackShow, then isValidAd must also pass. Reaching the end means enabled
     * was already true, so the last line returns true.
     */
    public static boolean shouldShow(AdModel model) {
        FrequencyConfig config = getConfig(model);
        if (config == null) {
            return false;
        }
        if (model.isExcluded()) {
            return false;
        }
        if (model.getDisplayType() == 2) {
            return false;
        }
        if (!config.enabled) {
            return false;
        }
        if (getTodayCount() >= AppContextHolder.getSettings().getDailyFrequencyLimit()) {
            return false;
        }


        if (!isValidAd(model)) {
            return false;
        }
        return config.enabled;
    }

    /**
     * Resets to 0 when the stored day differs from today, then adds one and stores both today's
     * day and the new count. For example, stored day 3 with count 2 gives 3 on day 3 and 1 on day
     * 4.
     */
    public static void incrementCount() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        AdCache cache = HttpClientFactory.buildRequest(null);
        int previousDay = cache.getInt(TextDecoder.decode(new byte[]{}, 37), -1);
        int previousCount = cache.getInt(TextDecoder.decode(new byte[]{}, 228), 0);
        int current = 0;
        if (previousDay == today) {
            current = previousCount;
        }
        current++;
        cache.put(TextDecoder.decode(new byte[]{}, 156), today);
        cache.put(StringDecoder.decode(new byte[]{}, 110), current);
    }
}
