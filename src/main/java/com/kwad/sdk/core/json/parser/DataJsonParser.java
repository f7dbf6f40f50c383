/*
 * Converts the data string of DataHandler.DataParams to and from a JSONObject. parseJson leaves
 * the model untouched for a null json, and otherwise maps an absent key or a "null" value to "".
 * toJson writes the string only when it is non-empty, into the passed object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.DataHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the data string; the JSON keys are decoded at runtime.
 */
public final class DataJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        DataHandler.DataParams params = (DataHandler.DataParams) jsonModel;
        if (json == null) {
            return;
        }
        params.data = json.optString(StringDecoder.decode(new byte[]{}, 107));
        // Compares against "null", the text of JSONObject.NULL, which optString returns for a JSON
        // null.
        if (JSONObject.NULL.toString().equals(params.data)) {
            params.data = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        DataHandler.DataParams params = (DataHandler.DataParams) jsonModel;
        // A non-null json is mutated and returned rather than replaced.
        JSONObject result = json == null ? new JSONObject() : json;
        String data = params.data;
        // Skips null and ""; for example, data "abc" is written while "" leaves result without the
        // key.
        if (data != null && !data.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 136), params.data);
        }
        return result;
    }
}
