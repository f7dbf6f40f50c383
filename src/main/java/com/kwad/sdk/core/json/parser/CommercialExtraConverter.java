/*
 * Reads and writes the two String fields of LlsidEventBuilder as JSON. Parsing turns a missing key
 * into "" through optString. It also turns the literal text "null", which optString returns for a
 * key holding JSON null, into "". Neither field is left null by this path. Writing skips a field
 * that is null or empty, so keys that were absent or null do not reappear after a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.protect.strings.codec.StringDecoder;
import com.kwad.sdk.commercial.template.LlsidEventBuilder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.strings.codec.impl.StringCipher;

import org.json.JSONObject;

public final class CommercialExtraConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((LlsidEventBuilder) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((LlsidEventBuilder) jsonModel, jSONObject);
    }

    private static void fromJson(LlsidEventBuilder llsidEventBuilder, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        llsidEventBuilder.requestId = jSONObject.optString(StringDecoder.decode(new byte[]{}, 225));
        // Example: a key holding JSON null makes optString return "null", which equals
        // JSONObject.NULL.toString(), so the field becomes "". A real string value of "null" is
        // cleared the same way.
        if (JSONObject.NULL.toString().equals(llsidEventBuilder.requestId)) {
            llsidEventBuilder.requestId = "";
        }
        llsidEventBuilder.requestDetail = jSONObject.optString(StringCipher.decode(new byte[]{}, 245));
        if (JSONObject.NULL.toString().equals(llsidEventBuilder.requestDetail)) {
            llsidEventBuilder.requestDetail = "";
        }
    }

    private static JSONObject toJson(LlsidEventBuilder llsidEventBuilder, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = llsidEventBuilder.requestId;
        // The null test comes first because a builder filled by other code may hold null, and
        // calling equals on it would throw NullPointerException.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 73), llsidEventBuilder.requestId);
        }
        String str2 = llsidEventBuilder.requestDetail;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 69), llsidEventBuilder.requestDetail);
        }
        return jSONObject;
    }
}
