/*
 * Converts AdInfo.AdPreloadInfo to and from org.json objects. Reading fills preloadId,
 * preloadType, preloadTips and validityPeriod from a JSONObject, and the last two have fallbacks
 * built from decoded strings. Writing skips preloadId when it is null or empty and preloadType
 * when it is zero. Those are the values an absent key reads back as, so such fields come back as
 * empty or zero after a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscated.strings.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.runtime.decode.secondary.SecondaryStringDecoder;

import org.json.JSONObject;

public final class AdPreloadInfoConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readPreloadInfo((AdInfo.AdPreloadInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return parsePreloadInfo((AdInfo.AdPreloadInfo) jsonModel, jSONObject);
    }

    private static void readPreloadInfo(AdInfo.AdPreloadInfo jsonModel, JSONObject jSONObject) {
        if (jSONObject != null) {
            jsonModel.preloadId = jSONObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 185));
            // optString renders a JSON null as the text of JSONObject.NULL, so that text is
            // normalised to empty, whether it came from a null or from a literal string.
            if (JSONObject.NULL.toString().equals(jsonModel.preloadId)) {
                jsonModel.preloadId = "";
            }
            jsonModel.preloadType = jSONObject.optInt(SecondaryStringDecoder.decode(new byte[]{}, 204));
            jsonModel.preloadTips = jSONObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 32), new String(SecondaryStringDecoder.decode(new byte[]{}, 26)));
            // The fallback is parsed by new Integer, which throws NumberFormatException if the
            // decoded text is not an integer; it is evaluated on every call, whether or not the
            // key is present.
            jsonModel.validityPeriod = jSONObject.optInt(SecondaryStringDecoder.decode(new byte[]{}, 18), new Integer(SecondaryStringDecoder.decode(new byte[]{}, 65)).intValue());
        }
    }

    private static JSONObject parsePreloadInfo(AdInfo.AdPreloadInfo jsonModel, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (!(jsonModel.preloadId == null || jsonModel.preloadId.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 241), jsonModel.preloadId);
        }
        if (jsonModel.preloadType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 236), jsonModel.preloadType);
        }
        // preloadTips and validityPeriod have no guard and are always written, even when empty or
        // zero.
        JsonUtils.putValue(jSONObject, SecondaryStringDecoder.decode(new byte[]{}, 184), jsonModel.preloadTips);
        JsonUtils.putValue(jSONObject, SecondaryStringDecoder.decode(new byte[]{}, 79), jsonModel.validityPeriod);
        return jSONObject;
    }
}
