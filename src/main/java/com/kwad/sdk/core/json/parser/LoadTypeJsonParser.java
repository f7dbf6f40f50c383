/*
 * Maps the single int loadType of LoadTypeHandler.LoadTypeParams to and from JSON. On reading, a
 * null json leaves the model unchanged; on writing, a null json means a new JSONObject is made.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.LoadTypeHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import com.obfuscation.strings.codec.StringCodec;
import obfuscation.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the load type; the JSON keys are decoded at runtime.
 */
public final class LoadTypeJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        LoadTypeHandler.LoadTypeParams params = (LoadTypeHandler.LoadTypeParams) jsonModel;
        if (json == null) {
            return;
        }
        // optInt stores 0 when the key is absent or holds no number.
        params.loadType = json.optInt(StringDecoder.decode(new byte[]{}, 179));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        LoadTypeHandler.LoadTypeParams params = (LoadTypeHandler.LoadTypeParams) jsonModel;
        JSONObject result = json == null ? new JSONObject() : json;
        int loadType = params.loadType;
        // A loadType of 0 adds no key; for example, loadType 1 is written, and parsing the result
        // restores 1.
        if (loadType != 0) {
            JsonUtils.putValue(result, StringCodec.decode(new byte[]{}, 129), loadType);
        }
        return result;
    }
}
