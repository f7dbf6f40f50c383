/*
 * Converts the int version of a TachikomaInfoParams model to and from JSON, and the key in each
 * direction comes from a decoder call at runtime.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.models.TachikomaInfoParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.runtime.core.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class TachikomaInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonParsable, JSONObject jSONObject) {
        parseFields((TachikomaInfoParams) jsonParsable, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonParsable, JSONObject jSONObject) {
        return toJsonFields((TachikomaInfoParams) jsonParsable, jSONObject);
    }

    /**
     * A null source keeps the current version. Otherwise optInt sets it and gives 0 when the key
     * is missing or its value is not numeric. That is the same value toJson leaves out, so version
     * 0 never appears in the output.
     */
    private static void parseFields(TachikomaInfoParams tachikomaInfoParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        tachikomaInfoParams.version = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 57));
    }

    private static JSONObject toJsonFields(TachikomaInfoParams tachikomaInfoParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (tachikomaInfoParams.version != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 117), tachikomaInfoParams.version);
        }
        return jSONObject;
    }
}
