/*
 * Copies the eventName and eventDetail strings of TemplateEventBuilder between a JSONObject and
 * the model through the JsonParser2 interface. On reading, a null input changes nothing. A missing
 * key gives "", and the text "null" produced for a JSON null value is also replaced by "". On
 * writing, a field is added only when it is non-null and non-empty, so an empty field and an
 * absent key are treated alike.
 */
package com.kwad.sdk.core.json.parser;

import com.protect.strings.codec.StringDecoder;
import com.kwad.sdk.commercial.template.TemplateEventBuilder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.strings.codec.impl.StringCipher;

import org.json.JSONObject;

public final class CommercialInfoConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((TemplateEventBuilder) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((TemplateEventBuilder) jsonModel, jSONObject);
    }

    private static void fromJson(TemplateEventBuilder templateEventBuilder, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        templateEventBuilder.eventName = jSONObject.optString(StringCipher.decode(new byte[]{}, 132));
        // Example: a stored JSON null reads back from optString as "null", which matches
        // JSONObject.NULL.toString() and is replaced by "".
        if (JSONObject.NULL.toString().equals(templateEventBuilder.eventName)) {
            templateEventBuilder.eventName = "";
        }
        templateEventBuilder.eventDetail = jSONObject.optString(StringCipher.decode(new byte[]{}, 115));
        if (JSONObject.NULL.toString().equals(templateEventBuilder.eventDetail)) {
            templateEventBuilder.eventDetail = "";
        }
    }

    private static JSONObject toJson(TemplateEventBuilder templateEventBuilder, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = templateEventBuilder.eventName;
        // Null is checked before equals so a field never set by parsing does not throw. Empty
        // strings are omitted to match the "" that parsing produces for a missing key.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 119), templateEventBuilder.eventName);
        }
        String str2 = templateEventBuilder.eventDetail;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 66), templateEventBuilder.eventDetail);
        }
        return jSONObject;
    }
}
