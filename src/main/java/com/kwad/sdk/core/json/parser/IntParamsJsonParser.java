/*
 * Maps the single int value of an IntParams model to and from JSON. Unlike the other parsers here,
 * serializing writes the value even when it is 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.models.IntParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.TextDecoder;

import stringguard.runtime.core.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class IntParamsJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonParsable, JSONObject jSONObject) {
        parseFields((IntParams) jsonParsable, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonParsable, JSONObject jSONObject) {
        return toJsonFields((IntParams) jsonParsable, jSONObject);
    }

    private static void parseFields(IntParams intParams, JSONObject jSONObject) {
        // A null source returns before anything is decoded. Otherwise Java evaluates the default
        // argument before optInt runs, so the fallback text is decoded and parsed with new Integer
        // on every call, whether or not the key is present. Text that is not an integer throws
        // NumberFormatException.
        if (jSONObject == null) {
            return;
        }
        // the fallback value is decoded and parsed when the key is missing
        intParams.value = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 105), new Integer(TextDecoder.decode(new byte[]{}, 28)).intValue());
    }

    private static JSONObject toJsonFields(IntParams intParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 94), intParams.value);
        return jSONObject;
    }
}
