/*
 * Converts a CommercialEventInfo to and from JSON for the JsonParser2 interface, routing the
 * public parseJson and toJson through private static helpers after a cast. Parsing reads four
 * string fields, each with optString's empty default and with the text "null" replaced by an empty
 * string. Serialising writes back only the fields that are neither null nor empty, into the
 * supplied object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.event.CommercialEventInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringcrypt.runtime.decode.StringDecoder;

import textguard.runtime.core.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class CommercialEventJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseFromJson((CommercialEventInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((CommercialEventInfo) model, jSONObject);
    }

    private static void parseFromJson(CommercialEventInfo commercialEventInfo, JSONObject jSONObject) {
        // Without a source object the existing field values stay as they are.
        if (jSONObject != null) {
            // A missing key gives an empty string, so after this block none of the four fields is
            // null.
            commercialEventInfo.eventType = jSONObject.optString(StringDecoder.decode(new byte[0], 22));
            if (JSONObject.NULL.toString().equals(commercialEventInfo.eventType)) {
                commercialEventInfo.eventType = "";
            }
            commercialEventInfo.eventName = jSONObject.optString(StringDecryptor.decrypt(new byte[0], 220));
            if (JSONObject.NULL.toString().equals(commercialEventInfo.eventName)) {
                commercialEventInfo.eventName = "";
            }
            commercialEventInfo.pageUrl = jSONObject.optString(StringDecryptor.decrypt(new byte[0], 195));
            if (JSONObject.NULL.toString().equals(commercialEventInfo.pageUrl)) {
                commercialEventInfo.pageUrl = "";
            }
            commercialEventInfo.extra = jSONObject.optString(StringDecoder.decode(new byte[0], 114));
            if (JSONObject.NULL.toString().equals(commercialEventInfo.extra)) {
                commercialEventInfo.extra = "";
            }
        }
    }

    private static JSONObject toJson(CommercialEventInfo commercialEventInfo, JSONObject jSONObject) {
        // Passing an existing object merges these fields into it, and any keys already there that
        // are not written here are kept.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Empty and null strings are both skipped. For example, an eventName of "" adds no key,
        // and when all four fields are unset the output can be an empty object.
        if (!(commercialEventInfo.eventType == null || commercialEventInfo.eventType.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[0], 184), commercialEventInfo.eventType);
        }
        if (!(commercialEventInfo.eventName == null || commercialEventInfo.eventName.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 120), commercialEventInfo.eventName);
        }
        if (!(commercialEventInfo.pageUrl == null || commercialEventInfo.pageUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[0], 135), commercialEventInfo.pageUrl);
        }
        if (!(commercialEventInfo.extra == null || commercialEventInfo.extra.equals(""))) {
            // extra is written as a plain string value, not as a nested object.
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[0], 233), commercialEventInfo.extra);
        }
        return jSONObject;
    }
}
