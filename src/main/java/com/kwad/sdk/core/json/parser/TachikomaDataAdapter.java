/*
 * Converts a TachikomaData model, which holds a single string payload, to and from a JSONObject.
 * parseJson casts the generic model and copies the string, turning a JSON null into "". toJson
 * writes the string only when it is non-empty and returns the object it filled.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.models.TachikomaData;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.textguard.strings.cipher.StringDecryptor;

import textguard.runtime.strings.codec.support.StringDecoder;

import org.json.JSONObject;

public final class TachikomaDataAdapter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Any JsonModel that is not a TachikomaData makes this cast throw ClassCastException.
        fromJson((TachikomaData) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((TachikomaData) jsonModel, jSONObject);
    }

    private static void fromJson(TachikomaData tachikomaData, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing key also yields "" from optString. data is therefore never null after parsing
        // a non-null object.
        tachikomaData.data = jSONObject.optString(StringDecryptor.decode(new byte[0], 238));
        // optString turns a JSON null into the text "null"; store an empty string instead
        if (JSONObject.NULL.toString().equals(tachikomaData.data)) {
            tachikomaData.data = "";
        }
    }

    private static JSONObject toJson(TachikomaData tachikomaData, JSONObject jSONObject) {
        // With a null target a new object is built. Otherwise the caller's object is modified and
        // returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A payload that is null or "" adds no entry, so an empty payload and a missing one
        // produce the same output.
        if (!(tachikomaData.data == null || tachikomaData.data.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 110), tachikomaData.data);
        }
        return jSONObject;
    }
}
