/*
 * Carries the single string value of ReadValueHandler.ValueResult between the model and JSON,
 * treating null, empty and JSON-null text as no value.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.JsonModel;
import com.kwad.components.core.webview.jshandler.actions.ReadValueHandler.ValueResult;
import com.kwad.sdk.utils.JsonUtils;

import strings.encoded.runtime.decode.primary.StringDecoder;

import org.json.JSONObject;

public final class JsHandlerParamsConverter implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((ValueResult) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((ValueResult) jsonModel, json);
    }

    private static void readFields(ValueResult valueResult, JSONObject json) {
        if (json == null) {
            return;
        }
        valueResult.value = json.optString(com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 67));
        // A JSON null reaches here as the text "null" from optString and is reset to "".
        if (JSONObject.NULL.toString().equals(valueResult.value)) {
            valueResult.value = "";
        }
    }

    private static JSONObject writeFields(ValueResult valueResult, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String value = valueResult.value;
        // The entry is written only for non-empty text, so a result of "" produces an object
        // without it.
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 33), valueResult.value);
        }
        return json;
    }
}
