/*
 * Copies the six status fields of an AdStatusInfo between the model and a JSONObject. Reading
 * takes each value with the opt getters, and writing adds a value only when it is not false or
 * zero. The interface methods cast the generic model to AdStatusInfo and hand off to the two
 * private static helpers, which keep no state of their own, so one parser instance can serve any
 * number of models.
 */
package com.kwad.sdk.core.json.parser;

import com.encoded.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStatusInfo;

import encoded.strings.codec.alt.runtime.AltStringDecoder;

import org.json.JSONObject;

public final class AdStatusInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Any other JsonModel type fails the cast with a ClassCastException before any field is
        // touched.
        readFromJson((AdStatusInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdStatusInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(AdStatusInfo adStatusInfo, JSONObject jSONObject) {
        // A null object leaves every field as it was; otherwise each field is overwritten, with
        // false or 0 when its key is absent or its value is not convertible.
        if (jSONObject != null) {
            adStatusInfo.loadFromCache = jSONObject.optBoolean(StringDecoder.decode(new byte[0], 28));
            adStatusInfo.loadDataTime = jSONObject.optLong(StringDecoder.decode(new byte[0], 36));
            adStatusInfo.downloadFinishTime = jSONObject.optLong(StringDecoder.decode(new byte[0], 106));
            adStatusInfo.downloadType = jSONObject.optInt(AltStringDecoder.decode(new byte[0], 65));
            adStatusInfo.downloadSize = jSONObject.optLong(StringDecoder.decode(new byte[0], 221));
            adStatusInfo.downloadStatus = jSONObject.optInt(StringDecoder.decode(new byte[0], 75));
        }
    }

    private static JSONObject writeToJson(AdStatusInfo adStatusInfo, JSONObject jSONObject) {
        // When the caller passes an object, the fields are added into it and that same instance is
        // returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (adStatusInfo.loadFromCache) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 251), adStatusInfo.loadFromCache);
        }
        if (adStatusInfo.loadDataTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 6), adStatusInfo.loadDataTime);
        }
        if (adStatusInfo.downloadFinishTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 186), adStatusInfo.downloadFinishTime);
        }
        if (adStatusInfo.downloadType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 102), adStatusInfo.downloadType);
        }
        if (adStatusInfo.downloadSize != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 159), adStatusInfo.downloadSize);
        }
        if (adStatusInfo.downloadStatus != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, AltStringDecoder.decode(new byte[0], 190), adStatusInfo.downloadStatus);
        }
        return jSONObject;
    }
}
