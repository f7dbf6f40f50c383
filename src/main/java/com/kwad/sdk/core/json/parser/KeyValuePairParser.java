package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.util.StringDecoder;
import com.kwad.components.core.webview.jshandler.KeyValueHandler.KeyValuePair;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringvault.core.engine.text.codec.TextDecoder;

import org.json.JSONObject;

public final class KeyValuePairParser implements JsonParser2
{
    @Override
    public final void parseJson(JsonModel json, JSONObject jsonObject)
    {
        parseFields((KeyValuePair)json, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel json, JSONObject json2)
    {
        // When the second argument is non-null, the same object is filled and returned, so callers
        // can keep writing into it.
        return toJson((KeyValuePair)json, json2);
    }


    private static void parseFields(KeyValuePair json, JSONObject jsonObject)
    {
        if (jsonObject == null) {
            return;
        }
        json.key = jsonObject.optString(TextDecoder.decodeText(new byte[]{}, 45));
        // A JSON null comes back from optString as "null", and storing "" instead keeps that text
        // out of the model.
        if (JSONObject.NULL.toString().equals(json.key)) {
            json.key = "";
        }
        json.value =  jsonObject.optString(TextDecoder.decodeText(new byte[]{}, 138));
        if (JSONObject.NULL.toString().equals(json.value)) {
            json.value = "";
        }
    }

    private static JSONObject toJson(KeyValuePair keyValuePair, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // The two fields are checked independently: a pair with key "" and value "x" writes only
        // the value entry.
        if (keyValuePair.key != null && !keyValuePair.key.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decodeText(new byte[]{}, 201), keyValuePair.key);
        }

        if (keyValuePair.value != null && !keyValuePair.value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 153), keyValuePair.value);
        }

        return json;
    }
}
