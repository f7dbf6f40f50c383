/*
 * Copies the four result fields of a TkResult between a JSONObject and the model. parseJson and
 * toJson only cast the model and hand it to parseFields and buildJson, which do the field-by-field
 * work. Parsing fills every field, using "" for absent or JSON-null strings and 0 for absent
 * numbers. Building writes only non-empty strings and non-zero numbers, so a model written and
 * read back keeps those defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcrypt.decode.runtime.StringDecoder;
import com.kwad.components.core.webview.tachikoma.models.TkResult;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringcrypt.secondary.decode.runtime.impl.SecondaryStringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link TkResult} from and to JSON.
 */
public final class TachikomaResultJsonConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if another JsonModel type is passed, so this
        // converter must only be used with TkResult.
        parseFields((TkResult) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((TkResult) jsonModel, json);
    }

    private static void parseFields(TkResult tkResult, JSONObject json) {
        // A null source returns early and leaves the model's current field values untouched rather
        // than resetting them.
        if (json == null) {
            return;
        }
        tkResult.state = json.optString(
                SecondaryStringDecoder.decode(new byte[]{}, 37));
        // optString yields the text "null" for JSON null values
        if (JSONObject.NULL.toString().equals(tkResult.state)) {
            tkResult.state = "";
        }
        tkResult.errorCode = json.optInt(StringDecoder.decode(new byte[]{}, 81));
        tkResult.errorReason = json.optString(StringDecoder.decode(new byte[]{}, 199));
        if (JSONObject.NULL.toString().equals(tkResult.errorReason)) {
            tkResult.errorReason = "";
        }
        tkResult.resultType = json.optInt(StringDecoder.decode(new byte[]{}, 19));
    }

    private static JSONObject buildJson(TkResult tkResult, JSONObject json) {
        // With no target object a new one is made; otherwise the keys are added to the caller's
        // object and that same object is returned.
        if (json == null) {
            json = new JSONObject();
        }
        String state = tkResult.state;
        if (!(state == null || state.equals(""))) {
            JsonUtils.putValue(json,
                    SecondaryStringDecoder.decode(new byte[]{}, 210), tkResult.state);
        }
        // Zero is treated as unset, so an error code of 0 never appears in the output and reads
        // back as 0 from the missing key.
        if (tkResult.errorCode != 0) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 29), tkResult.errorCode);
        }
        String errorReason = tkResult.errorReason;
        if (!(errorReason == null || errorReason.equals(""))) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 173), tkResult.errorReason);
        }
        if (tkResult.resultType != 0) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 226), tkResult.resultType);
        }
        return json;
    }
}
