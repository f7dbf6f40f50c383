/*
 * Reads and writes the long creativeId of CreativeHandler.CreativeInfo. Unlike the int-valued
 * parsers, the fallback for a missing key is a parsed value rather than 0, and the id is written
 * even when it is zero.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.CreativeHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import com.obfuscation.strings.codec.StringCodec;
import obfuscation.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the creative id; the JSON keys are decoded at runtime.
 */
public final class CreativeIdJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        CreativeHandler.CreativeInfo info = (CreativeHandler.CreativeInfo) jsonModel;
        if (json == null) {
            return;
        }
        // The fallback argument is evaluated before optLong runs, so the decoded string is parsed
        // as a Long on every call; optLong returns it only when the key is absent or not a number.
        info.creativeId = json.optLong(StringDecoder.decode(new byte[]{}, 57), new Long(StringCodec.decode(new byte[]{}, 10)).longValue());
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        CreativeHandler.CreativeInfo info = (CreativeHandler.CreativeInfo) jsonModel;
        JSONObject result = json == null ? new JSONObject() : json;
        // There is no zero check here, so a creativeId of 0 is still written.
        JsonUtils.putValue(result, StringCodec.decode(new byte[]{}, 26), info.creativeId);
        return result;
    }
}
