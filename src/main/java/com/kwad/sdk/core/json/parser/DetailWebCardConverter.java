/*
 * Converts a detail web card info model to and from an org.json JSONObject. The public parseJson
 * and toJson methods cast the generic model to DetailWebCardInfo and hand the work to private
 * static helpers. Reading overwrites every field and falls back to 0 or an empty string when a key
 * is absent. Writing leaves out any field still at 0 or empty, so a round trip gives back those
 * same defaults. Each key name is produced by a decoder call at the point of use.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.strdecoder.core.util.StringDecoder;

import obfstrings.runtime.codec.keyed.impl.KeyedStringDecoder;

import org.json.JSONObject;

public final class DetailWebCardConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // The cast throws ClassCastException if any other JsonModel type is passed in.
        fromJson2((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson2((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo) model, jSONObject);
    }

    /**
     * A null object leaves the model untouched. Otherwise all eight fields are assigned, so stale
     * values never survive a parse. optInt and optLong give 0 for a missing key or a value that
     * can't be read as a number.
     */
    private static void fromJson2(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        detailWebCardInfo.style = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 155));
        detailWebCardInfo.maxTimeOut = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 195));
        detailWebCardInfo.typeLandscape = jSONObject.optLong(KeyedStringDecoder.decode(new byte[]{}, 161));
        detailWebCardInfo.typePortrait = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 181));
        // optString yields the text "null" for a JSON null; store an empty string instead
        detailWebCardInfo.cardUrl = jSONObject.optString(KeyedStringDecoder.decode(new byte[]{}, 212));
        // JSONObject.NULL prints as "null", so this check also empties a real string value "null",
        // not only a JSON null.
        if (JSONObject.NULL.toString().equals(detailWebCardInfo.cardUrl)) {
            detailWebCardInfo.cardUrl = "";
        }
        detailWebCardInfo.cardData = jSONObject.optString(KeyedStringDecoder.decode(new byte[]{}, 53));
        if (JSONObject.NULL.toString().equals(detailWebCardInfo.cardData)) {
            detailWebCardInfo.cardData = "";
        }
        detailWebCardInfo.cardShowTime = jSONObject.optLong(KeyedStringDecoder.decode(new byte[]{}, 90));
        detailWebCardInfo.cardType = jSONObject.optInt(KeyedStringDecoder.decode(new byte[]{}, 83));
    }

    private static JSONObject toJson2(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo, JSONObject jSONObject) {
        // A null target is allowed; the caller then gets a freshly allocated object back.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero counts as unset, so a style of 0 is not written, and parsing the result sets style
        // to 0 again through the optInt default.
        if (detailWebCardInfo.style != 0) {
            JsonUtils.putValue(jSONObject, KeyedStringDecoder.decode(new byte[]{}, 151), detailWebCardInfo.style);
        }
        if (detailWebCardInfo.maxTimeOut != 0) {
            JsonUtils.putValue(jSONObject, KeyedStringDecoder.decode(new byte[]{}, 247), detailWebCardInfo.maxTimeOut);
        }
        if (detailWebCardInfo.typeLandscape != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 7), detailWebCardInfo.typeLandscape);
        }
        if (detailWebCardInfo.typePortrait != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 156), detailWebCardInfo.typePortrait);
        }
        // A null and an empty cardUrl are both left out, so a null cardUrl comes back as "" after
        // parsing.
        if (detailWebCardInfo.cardUrl != null && !detailWebCardInfo.cardUrl.equals("")) {
            JsonUtils.putValue(jSONObject, KeyedStringDecoder.decode(new byte[]{}, 245), detailWebCardInfo.cardUrl);
        }
        if (detailWebCardInfo.cardData != null && !detailWebCardInfo.cardData.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 158), detailWebCardInfo.cardData);
        }
        if (detailWebCardInfo.cardShowTime != 0) {
            JsonUtils.putValue(jSONObject, KeyedStringDecoder.decode(new byte[]{}, 19), detailWebCardInfo.cardShowTime);
        }
        if (detailWebCardInfo.cardType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 9), detailWebCardInfo.cardType);
        }
        // This is the caller's object when one was given, now holding the added keys.
        return jSONObject;
    }
}
