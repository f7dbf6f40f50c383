/*
 * Converts a CommercialStatusParams model, four string fields and three int fields, to and from a
 * JSONObject. The interface methods cast the model and delegate to static helpers. Parsing resets
 * each field from the JSON, with "" or 0 as the fallback. Serializing writes only non-empty
 * strings and non-zero ints, and each key comes from a decoder call at runtime.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.params.CommercialStatusParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.TextDecoder;

import stringguard.runtime.core.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class CommercialStatusJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonParsable, JSONObject jSONObject) {
        parseFields((CommercialStatusParams) jsonParsable, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonParsable, JSONObject jSONObject) {
        return toJsonFields((CommercialStatusParams) jsonParsable, jSONObject);
    }

    /**
     * Returns early on a null source and leaves the model as it was. A null model with non-null
     * JSON fails with NullPointerException on the first assignment.
     */
    private static void parseFields(CommercialStatusParams commercialStatusParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        commercialStatusParams.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 192));
        commercialStatusParams.url = jSONObject.optString(StringDecoder.decode(new byte[]{}, 113));
        // Guards against the "null" text that optString returns for a JSON-null value, so {"key":
        // null} yields "" here instead of the four-letter string.
        if (JSONObject.NULL.toString().equals(commercialStatusParams.url)) {
            commercialStatusParams.url = "";
        }
        commercialStatusParams.title = jSONObject.optString(TextDecoder.decode(new byte[]{}, 240));
        if (JSONObject.NULL.toString().equals(commercialStatusParams.title)) {
            commercialStatusParams.title = "";
        }
        commercialStatusParams.desc = jSONObject.optString(TextDecoder.decode(new byte[]{}, 21));
        if (JSONObject.NULL.toString().equals(commercialStatusParams.desc)) {
            commercialStatusParams.desc = "";
        }
        commercialStatusParams.btnText = jSONObject.optString(TextDecoder.decode(new byte[]{}, 221));
        if (JSONObject.NULL.toString().equals(commercialStatusParams.btnText)) {
            commercialStatusParams.btnText = "";
        }
        // type and duration, like status, become 0 when their key is absent, so leaving them out
        // on output and reading them back keeps the value 0.
        commercialStatusParams.type = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 196));
        commercialStatusParams.duration = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 155));
    }

    /**
     * Builds a new JSONObject when none is given, so the return value is never null. A field with
     * a null or empty string, or an int of 0, adds nothing.
     */
    private static JSONObject toJsonFields(CommercialStatusParams commercialStatusParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (commercialStatusParams.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 75), commercialStatusParams.status);
        }
        if (commercialStatusParams.url != null && !commercialStatusParams.url.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 186), commercialStatusParams.url);
        }
        if (commercialStatusParams.title != null && !commercialStatusParams.title.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 93), commercialStatusParams.title);
        }
        if (commercialStatusParams.desc != null && !commercialStatusParams.desc.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 148), commercialStatusParams.desc);
        }
        if (commercialStatusParams.btnText != null && !commercialStatusParams.btnText.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 116), commercialStatusParams.btnText);
        }
        if (commercialStatusParams.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 107), commercialStatusParams.type);
        }
        if (commercialStatusParams.duration != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 46), commercialStatusParams.duration);
        }
        return jSONObject;
    }
}
