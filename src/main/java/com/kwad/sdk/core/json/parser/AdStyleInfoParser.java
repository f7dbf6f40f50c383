/*
 * Maps an AdStyleInfo to and from JSON: five nested style models, each parsed by its own
 * parseJson, plus one string and one boolean. Reading rebuilds every nested model from its
 * sub-object. Writing passes each nested model to putJsonModel before the two scalar fields, which
 * are added only when they carry a value. The cast in the public methods ties this parser to
 * AdStyleInfo.
 */
package com.kwad.sdk.core.json.parser;

import com.encoded.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;

import encoded.strings.codec.alt.runtime.AltStringDecoder;

import org.json.JSONObject;

public final class AdStyleInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((AdStyleInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdStyleInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(AdStyleInfo adStyleInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // Each nested model is replaced by a new instance on every read, so earlier contents
            // are dropped even when the matching key is absent and parseJson receives null.
            adStyleInfo.playDetailInfo = new AdStyleInfo.PlayDetailInfo();
            adStyleInfo.playDetailInfo.parseJson(jSONObject.optJSONObject(AltStringDecoder.decode(new byte[0], 205)));
            adStyleInfo.playEndInfo = new AdStyleInfo.PlayEndInfo();
            adStyleInfo.playEndInfo.parseJson(jSONObject.optJSONObject(AltStringDecoder.decode(new byte[0], 74)));
            adStyleInfo.feedAdInfo = new AdStyleInfo.FeedAdInfo();
            adStyleInfo.feedAdInfo.parseJson(jSONObject.optJSONObject(AltStringDecoder.decode(new byte[0], 56)));
            adStyleInfo.adBrowseInfo = new AdStyleInfo.AdBrowseInfo();
            adStyleInfo.adBrowseInfo.parseJson(jSONObject.optJSONObject(AltStringDecoder.decode(new byte[0], 76)));
            adStyleInfo.extraDisplayInfo = new AdStyleInfo.ExtraDisplayInfo();
            adStyleInfo.extraDisplayInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[0], 166)));
            // optString yields an empty string for a missing key, and a JSON null comes back as
            // the text null, which the next check turns into an empty string as well, so a real
            // string "null" is also emptied.
            adStyleInfo.playableExtraData = jSONObject.optString(AltStringDecoder.decode(new byte[0], 233));
            if (JSONObject.NULL.toString().equals(adStyleInfo.playableExtraData)) {
                adStyleInfo.playableExtraData = "";
            }
            adStyleInfo.slideClick = jSONObject.optBoolean(StringDecoder.decode(new byte[0], 98));
        }
    }

    private static JSONObject writeToJson(AdStyleInfo adStyleInfo, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jSONObject2, StringDecoder.decode(new byte[0], 146), adStyleInfo.playDetailInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jSONObject2, AltStringDecoder.decode(new byte[0], 169), adStyleInfo.playEndInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jSONObject2, AltStringDecoder.decode(new byte[0], 141), adStyleInfo.feedAdInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jSONObject2, StringDecoder.decode(new byte[0], 37), adStyleInfo.adBrowseInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jSONObject2, AltStringDecoder.decode(new byte[0], 117), adStyleInfo.extraDisplayInfo);
        // Null and empty strings are skipped, so an empty value from a read is not written back as
        // an empty key.
        if (!(adStyleInfo.playableExtraData == null || adStyleInfo.playableExtraData.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 123), adStyleInfo.playableExtraData);
        }
        if (adStyleInfo.slideClick) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject2, AltStringDecoder.decode(new byte[0], 130), adStyleInfo.slideClick);
        }
        return jSONObject2;
    }
}
