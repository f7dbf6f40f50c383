/*
 * Reads and writes the text field of TextHandler.TextRequest. Reading stores "" for an absent key
 * or a "null" value, and writing adds the key only for non-empty text, so null, "" and "null" all
 * come back as "" after a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.TextHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import com.obfuscation.strings.codec.StringCodec;
import obfuscation.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the text request; the JSON keys are decoded at runtime.
 */
public final class TextJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        TextHandler.TextRequest request = (TextHandler.TextRequest) jsonModel;
        if (json == null) {
            return;
        }
        request.text = json.optString(StringDecoder.decode(new byte[]{}, 116));
        // optString renders JSON null as the text "null", which is turned into an empty string
        // here.
        if (JSONObject.NULL.toString().equals(request.text)) {
            request.text = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        TextHandler.TextRequest request = (TextHandler.TextRequest) jsonModel;
        // Returns json itself when given, after adding the key, and otherwise a new object.
        JSONObject result = json == null ? new JSONObject() : json;
        String text = request.text;
        // Null or empty text writes nothing.
        if (text != null && !text.equals("")) {
            JsonUtils.putValue(result, StringCodec.decode(new byte[]{}, 39), request.text);
        }
        return result;
    }
}
