/*
 * Copies a play-end web card's settings between an AdStyleInfo.PlayEndInfo.AdWebCardInfo model and
 * a JSONObject for the JsonParser2 interface. The two public overrides only cast the generic model
 * and pass it to a private static worker, so a helper instance keeps no state and can serve any
 * number of models. Reading overwrites every field from the given object. Writing adds only the
 * fields that hold a non-default value. Each key name comes from a decoder call made at the point
 * of use.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.KeyDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import guard.strings.runtime.codec.text.StringDecoder;

import org.json.JSONObject;

public final class AdWebCardInfoJsonHelper implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException when any other model type is passed, so this helper
        // must only be paired with AdWebCardInfo models.
        parseFromJson((AdStyleInfo.PlayEndInfo.AdWebCardInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        // The returned object is whichever one the worker wrote into: the caller's own, or a new
        // one when null was passed.
        return toJson((AdStyleInfo.PlayEndInfo.AdWebCardInfo) jsonModel, json);
    }

    /**
     * A null object leaves the model untouched. Otherwise every field is overwritten, and a
     * missing key sets numbers to 0 and strings to "" through the opt defaults.
     */
    private static void parseFromJson(AdStyleInfo.PlayEndInfo.AdWebCardInfo adWebCardInfo, JSONObject json) {
        if (json != null) {
            adWebCardInfo.typeLandscape = json.optLong(StringDecoder.decode(new byte[]{}, 7));
            adWebCardInfo.typePortrait = json.optLong(KeyDecoder.decode(new byte[]{}, 73));
            adWebCardInfo.cardUrl = json.optString(StringDecoder.decode(new byte[]{}, 66));
            // optString yields the text "null" for a JSON null
            if (JSONObject.NULL.toString().equals(adWebCardInfo.cardUrl)) {
                adWebCardInfo.cardUrl = "";
            }
            adWebCardInfo.cardData = json.optString(KeyDecoder.decode(new byte[]{}, 248));
            if (JSONObject.NULL.toString().equals(adWebCardInfo.cardData)) {
                adWebCardInfo.cardData = "";
            }
            adWebCardInfo.cardShowPlayCount = json.optInt(KeyDecoder.decode(new byte[]{}, 96));
            adWebCardInfo.cardShowTime = json.optLong(StringDecoder.decode(new byte[]{}, 253));
            adWebCardInfo.cardDelayTime = json.optLong(StringDecoder.decode(new byte[]{}, 180));
        }
    }

    private static JSONObject toJson(AdStyleInfo.PlayEndInfo.AdWebCardInfo adWebCardInfo, JSONObject json) {
        // Passing null gets the caller a new object, while passing an existing one merges these
        // keys into it.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero numbers and null or "" strings are skipped, so a card with typeLandscape 0 and
        // cardUrl "" adds neither key.
        if (adWebCardInfo.typeLandscape != 0) {
            JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 149), adWebCardInfo.typeLandscape);
        }
        if (adWebCardInfo.typePortrait != 0) {
            JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 151), adWebCardInfo.typePortrait);
        }
        String cardUrl = adWebCardInfo.cardUrl;
        if (cardUrl != null && !cardUrl.equals("")) {
            JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 90), adWebCardInfo.cardUrl);
        }
        String cardData = adWebCardInfo.cardData;
        if (cardData != null && !cardData.equals("")) {
            JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 34), adWebCardInfo.cardData);
        }
        if (adWebCardInfo.cardShowPlayCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 22), adWebCardInfo.cardShowPlayCount);
        }
        if (adWebCardInfo.cardShowTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 219), adWebCardInfo.cardShowTime);
        }
        if (adWebCardInfo.cardDelayTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 145), adWebCardInfo.cardDelayTime);
        }
        return json;
    }
}
