/*
 * Reads a coupon activity configuration from a JSONObject into SdkConfigData.CouponActiveConfig
 * and writes it back out. parseJson and toJson cast the generic JsonModel and hand off to two
 * static helpers. The helpers copy the integer and string fields one by one and delegate the three
 * nested objects to their own parseJson or to JsonUtils.putJsonModel. Parsing leaves missing keys
 * at their defaults, and serialising skips zero and empty values, so those defaults survive a
 * round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;
import com.protect.strings.decoder.StringDecoder;

import protect.strings.runtime.decoder.secondary.SecondaryStringDecoder;

import org.json.JSONObject;

public final class CouponActiveConfigParser implements JsonParser2 {
    /**
     * The cast throws ClassCastException if any other JsonModel type is passed, so this parser
     * must be paired with CouponActiveConfig only.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseCouponActiveConfig((SdkConfigData.CouponActiveConfig) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonCouponActiveConfig((SdkConfigData.CouponActiveConfig) jsonModel, json);
    }

    private static void parseCouponActiveConfig(SdkConfigData.CouponActiveConfig couponActiveConfig, JSONObject json) {
        // A null object leaves every field of the model as it was, rather than resetting the
        // fields to defaults.
        if (json == null) {
            return;
        }
        // optInt yields 0 when the key is missing or its value cannot be read as a number.
        couponActiveConfig.popUpShowTimeSeconds = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 190));
        couponActiveConfig.title = json.optString(StringDecoder.decode(new byte[]{}, 203));
        // optString returns the text "null" for an explicit JSON null, and this check maps it to
        // an empty string, so callers see "" for a key that is absent, null or the literal "null".
        if (JSONObject.NULL.toString().equals(couponActiveConfig.title)) {
            couponActiveConfig.title = "";
        }
        couponActiveConfig.secondTitle = json.optString(StringDecoder.decode(new byte[]{}, 194));
        if (JSONObject.NULL.toString().equals(couponActiveConfig.secondTitle)) {
            couponActiveConfig.secondTitle = "";
        }
        couponActiveConfig.bottomTitle = json.optString(StringDecoder.decode(new byte[]{}, 156));
        if (JSONObject.NULL.toString().equals(couponActiveConfig.bottomTitle)) {
            couponActiveConfig.bottomTitle = "";
        }
        couponActiveConfig.videoThreshold = json.optInt(StringDecoder.decode(new byte[]{}, 164));
        couponActiveConfig.videoSeconds = json.optInt(StringDecoder.decode(new byte[]{}, 166));
        // Each nested model is created before its parseJson runs, so the field is replaced with a
        // new instance even when the key is absent and optJSONObject passes null.
        couponActiveConfig.couponOpenConfig = new TemplateConfig();
        couponActiveConfig.couponOpenConfig.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 22)));
        couponActiveConfig.couponInfoConfig = new TemplateConfig();
        couponActiveConfig.couponInfoConfig.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 44)));
        couponActiveConfig.activityInfo = new ActivityInfo();
        couponActiveConfig.activityInfo.parseJson(json.optJSONObject(SecondaryStringDecoder.decode(new byte[]{}, 189)));
    }

    private static JSONObject toJsonCouponActiveConfig(SdkConfigData.CouponActiveConfig couponActiveConfig, JSONObject json) {
        // Without a target object a new one is built; otherwise the fields are added to the
        // caller's object, and that same object is returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is skipped, so a model with popUpShowTimeSeconds 0 yields no key, and optInt reads
        // it back as 0.
        if (couponActiveConfig.popUpShowTimeSeconds != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 129), couponActiveConfig.popUpShowTimeSeconds);
        }
        String title = couponActiveConfig.title;
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 254), couponActiveConfig.title);
        }
        String secondTitle = couponActiveConfig.secondTitle;
        if (secondTitle != null && !secondTitle.equals("")) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 224), couponActiveConfig.secondTitle);
        }
        String bottomTitle = couponActiveConfig.bottomTitle;
        if (bottomTitle != null && !bottomTitle.equals("")) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 238), couponActiveConfig.bottomTitle);
        }
        if (couponActiveConfig.videoThreshold != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 12), couponActiveConfig.videoThreshold);
        }
        if (couponActiveConfig.videoSeconds != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 192), couponActiveConfig.videoSeconds);
        }
        // The nested models are passed to putJsonModel unconditionally, and how a null model is
        // handled is decided there.
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 111), couponActiveConfig.couponOpenConfig);
        JsonUtils.putJsonModel(json, SecondaryStringDecoder.decode(new byte[]{}, 198), couponActiveConfig.couponInfoConfig);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 255), couponActiveConfig.activityInfo);
        return json;
    }
}
