/*
 * Maps the single data string of ContentHandler.ContentData to and from a JSONObject. Reading
 * turns a missing key or the text "null" into an empty string, and writing omits a null or empty
 * string, so both cases come back as "" after a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.ContentHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import com.obfuscation.strings.codec.StringCodec;
import obfuscation.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the content data string; the JSON keys are decoded at runtime.
 */
public final class ContentJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        ContentHandler.ContentData content = (ContentHandler.ContentData) jsonModel;
        if (json == null) {
            return;
        }
        // optString returns an empty string when the key is absent.
        content.data = json.optString(StringCodec.decode(new byte[]{}, 237));
        // JSONObject.NULL.toString() is "null", so a JSON null or the literal text "null" is
        // normalized to the empty string.
        if (JSONObject.NULL.toString().equals(content.data)) {
            content.data = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        ContentHandler.ContentData content = (ContentHandler.ContentData) jsonModel;
        JSONObject result = json == null ? new JSONObject() : json;
        String data = content.data;
        // Null and empty data add no key, leaving any existing entry in a passed-in object
        // unchanged.
        if (data != null && !data.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 172), content.data);
        }
        return result;
    }
}
