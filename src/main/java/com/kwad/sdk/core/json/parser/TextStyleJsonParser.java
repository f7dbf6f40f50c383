/*
 * Converts TextHandler.TextResponse, three int fields plus a message string, to and from a
 * JSONObject. Once json is non-null, parseJson sets all four fields, using 0 for absent ints and
 * "" for an absent or "null" message. toJson writes each int only when non-zero and the message
 * only when non-empty, so a response holding only defaults adds no keys.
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
 * Reads and writes the text response; the JSON keys are decoded at runtime.
 */
public final class TextStyleJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        TextHandler.TextResponse response = (TextHandler.TextResponse) jsonModel;
        if (json == null) {
            return;
        }
        // Each optInt falls back to 0 when the key is missing or not numeric, replacing any
        // earlier value.
        response.type = json.optInt(StringCodec.decode(new byte[]{}, 255));
        response.status = json.optInt(StringDecoder.decode(new byte[]{}, 2));
        response.code = json.optInt(StringDecoder.decode(new byte[]{}, 129));
        response.message = json.optString(StringDecoder.decode(new byte[]{}, 233));
        // The text "null", the string form of JSONObject.NULL, becomes an empty message.
        if (JSONObject.NULL.toString().equals(response.message)) {
            response.message = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        TextHandler.TextResponse response = (TextHandler.TextResponse) jsonModel;
        JSONObject result = json == null ? new JSONObject() : json;
        int type = response.type;
        // For example, type 0, status 1 and code 0 write just the status key, and parsing that
        // restores 0, 1 and 0.
        if (type != 0) {
            JsonUtils.putValue(result, StringCodec.decode(new byte[]{}, 180), type);
        }
        int status = response.status;
        if (status != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 222), status);
        }
        int code = response.code;
        if (code != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 110), code);
        }
        String message = response.message;
        // An empty or null message adds no key.
        if (message != null && !message.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 57), response.message);
        }
        return result;
    }
}
