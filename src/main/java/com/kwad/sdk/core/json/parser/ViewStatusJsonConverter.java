/*
 * Converts a WebResponseExtra to and from a JSONObject through four string fields, extraValue1 to
 * extraValue4. parseJson casts the model and reads each field with optString, which gives the text
 * "null" for a JSON null; that text is then replaced with an empty string. toJson writes each
 * field only when it is non-null and non-empty. Both helpers are static and keep no state, so one
 * converter instance can serve any number of models.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.webview.cache.model.WebResponseExtra;
import com.kwad.sdk.utils.JsonUtils;

import guard.text.runtime.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class ViewStatusJsonConverter implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((WebResponseExtra) model, json);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((WebResponseExtra) model, json);
    }

    /**
     * A null json is ignored and the four fields keep their previous values.
     */
    private static void parseJson(WebResponseExtra extra, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns "null" for JSON null values; those are stored as empty strings
        String value1 = json.optString(StringDecoder.decode(new byte[]{}, 88));
        extra.extraValue1 = value1;
        if (JSONObject.NULL.toString().equals(value1)) {
            extra.extraValue1 = "";
        }
        String value2 = json.optString(StringDecoder.decode(new byte[]{}, 83));
        extra.extraValue2 = value2;
        if (JSONObject.NULL.toString().equals(value2)) {
            extra.extraValue2 = "";
        }
        String value3 = json.optString(TextDecoder.decode(new byte[]{}, 83));
        extra.extraValue3 = value3;
        if (JSONObject.NULL.toString().equals(value3)) {
            extra.extraValue3 = "";
        }
        String value4 = json.optString(StringDecoder.decode(new byte[]{}, 206));
        extra.extraValue4 = value4;
        if (JSONObject.NULL.toString().equals(value4)) {
            extra.extraValue4 = "";
        }
    }

    /**
     * When json is non-null the same instance is filled and returned; otherwise a new object is
     * created and returned.
     */
    private static JSONObject toJson(WebResponseExtra extra, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String str = extra.extraValue1;
        // Null and empty values are both skipped, so a field that parsing set to "" does not
        // appear in the output.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 126), extra.extraValue1);
        }
        String str2 = extra.extraValue2;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 171), extra.extraValue2);
        }
        String str3 = extra.extraValue3;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 71), extra.extraValue3);
        }
        String str4 = extra.extraValue4;
        if (str4 != null && !str4.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 168), extra.extraValue4);
        }
        return json;
    }
}
