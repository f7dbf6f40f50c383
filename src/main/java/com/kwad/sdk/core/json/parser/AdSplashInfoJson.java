/*
 * Converts AdInfo.AdSplashInfo to and from a JSONObject for the JsonParser2 interface, with
 * parseJson and toJson casting the model and handing off to a private static reader and writer.
 * The reader fills int, boolean, double and string fields plus a nested CutRuleInfo. The writer
 * always emits the int fields that have non-zero read fallbacks. It drops the other fields when
 * they hold 0, false, empty or null. Keys are produced by TextDecoder and StringDecoder calls.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.tables.TextDecoder;

import strings.codec.tables.main.shared.StringDecoder;

import org.json.JSONObject;

public final class AdSplashInfoJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if the model passed in is not an AdSplashInfo.
        readSplashInfo((AdInfo.AdSplashInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeSplashInfo((AdInfo.AdSplashInfo) jsonModel, json);
    }

    /**
     * Returns without changes on a null json; otherwise every field is reassigned, so absent keys
     * reset values to 0, false, an empty string or NaN rather than keeping older ones.
     */
    private static void readSplashInfo(AdInfo.AdSplashInfo adSplashInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Int fallbacks in this method are decoded strings parsed with the Integer(String)
        // constructor; a non-numeric decode fails with NumberFormatException.
        adSplashInfo.logoPosition = json.optInt(TextDecoder.decode(new byte[]{}, 12), new Integer(StringDecoder.decode(new byte[]{}, 34)).intValue());
        adSplashInfo.mute = json.optInt(StringDecoder.decode(new byte[]{}, 169), new Integer(TextDecoder.decode(new byte[]{}, 8)).intValue());
        adSplashInfo.skipType = json.optInt(StringDecoder.decode(new byte[]{}, 21));
        adSplashInfo.skipTips = json.optString(StringDecoder.decode(new byte[]{}, 151));
        // optString renders a JSON null as the text "null", so that text is normalized to an empty
        // string; an actual string value "null" is cleared the same way.
        if (JSONObject.NULL.toString().equals(adSplashInfo.skipTips)) {
            adSplashInfo.skipTips = "";
        }
        adSplashInfo.speakerMuteIconUrl = json.optString(StringDecoder.decode(new byte[]{}, 213));
        if (JSONObject.NULL.toString().equals(adSplashInfo.speakerMuteIconUrl)) {
            adSplashInfo.speakerMuteIconUrl = "";
        }
        adSplashInfo.speakerIconUrl = json.optString(StringDecoder.decode(new byte[]{}, 186));
        if (JSONObject.NULL.toString().equals(adSplashInfo.speakerIconUrl)) {
            adSplashInfo.speakerIconUrl = "";
        }
        adSplashInfo.imageDisplaySecond = json.optInt(TextDecoder.decode(new byte[]{}, 9), new Integer(TextDecoder.decode(new byte[]{}, 125)).intValue());
        adSplashInfo.videoDisplaySecond = json.optInt(TextDecoder.decode(new byte[]{}, 26), new Integer(StringDecoder.decode(new byte[]{}, 229)).intValue());
        adSplashInfo.countdownShow = json.optInt(TextDecoder.decode(new byte[]{}, 72));
        adSplashInfo.fullScreenClickSwitch = json.optInt(StringDecoder.decode(new byte[]{}, 255));
        adSplashInfo.skipButtonPosition = json.optInt(StringDecoder.decode(new byte[]{}, 75));
        adSplashInfo.splashShowClickButtonSwitch = json.optInt(StringDecoder.decode(new byte[]{}, 67), new Integer(TextDecoder.decode(new byte[]{}, 225)).intValue());
        adSplashInfo.skipSecond = json.optInt(StringDecoder.decode(new byte[]{}, 86));
        adSplashInfo.impressionStatisticalChangeSwitch = json.optBoolean(StringDecoder.decode(new byte[]{}, 248));
        // optDouble yields NaN when the key is absent or not numeric, unlike the int and boolean
        // reads above, which yield 0 or false.
        adSplashInfo.impressionLimitSize = json.optDouble(StringDecoder.decode(new byte[]{}, 3));
        // A new CutRuleInfo replaces the old one before parsing; optJSONObject passes null when
        // the key is absent or does not hold an object.
        adSplashInfo.cutRuleInfo = new AdInfo.CutRuleInfo();
        adSplashInfo.cutRuleInfo.parseJson(json.optJSONObject(TextDecoder.decode(new byte[]{}, 254)));
    }

    /**
     * Mutates and returns the caller's JSONObject if one is given, otherwise builds and returns a
     * new one.
     */
    private static JSONObject writeSplashInfo(AdInfo.AdSplashInfo adSplashInfo, JSONObject json) {
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        // logoPosition and mute are written even when zero, since the read side falls back to a
        // decoded default for them rather than 0.
        JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 74), adSplashInfo.logoPosition);
        JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 160), adSplashInfo.mute);
        if (adSplashInfo.skipType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 44), adSplashInfo.skipType);
        }
        // Strings are emitted only when non-null and non-empty, which also drops values the reader
        // normalized from JSON null.
        if (adSplashInfo.skipTips != null && !adSplashInfo.skipTips.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 140), adSplashInfo.skipTips);
        }
        if (adSplashInfo.speakerMuteIconUrl != null && !adSplashInfo.speakerMuteIconUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 125), adSplashInfo.speakerMuteIconUrl);
        }
        if (adSplashInfo.speakerIconUrl != null && !adSplashInfo.speakerIconUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 90), adSplashInfo.speakerIconUrl);
        }
        JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 104), adSplashInfo.imageDisplaySecond);
        JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 72), adSplashInfo.videoDisplaySecond);
        // Int fields without read fallbacks are written only when non-zero;
        // splashShowClickButtonSwitch, which has a fallback, is written unconditionally below.
        if (adSplashInfo.countdownShow != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 80), adSplashInfo.countdownShow);
        }
        if (adSplashInfo.fullScreenClickSwitch != 0) {
            JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 28), adSplashInfo.fullScreenClickSwitch);
        }
        if (adSplashInfo.skipButtonPosition != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 102), adSplashInfo.skipButtonPosition);
        }
        JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 69), adSplashInfo.splashShowClickButtonSwitch);
        if (adSplashInfo.skipSecond != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 247), adSplashInfo.skipSecond);
        }
        if (adSplashInfo.impressionStatisticalChangeSwitch) {
            JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 76), adSplashInfo.impressionStatisticalChangeSwitch);
        }
        // Only an exact 0.0 is skipped; any other double, including NaN from a missing key on
        // read, reaches putValue.
        if (adSplashInfo.impressionLimitSize != 0.0d) {
            JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 142), adSplashInfo.impressionLimitSize);
        }
        JsonUtils.putModel(result, TextDecoder.decode(new byte[]{}, 91), adSplashInfo.cutRuleInfo);
        return result;
    }
}
