/*
 * Moves the two int fields of ShowLiveHandler.ShowLiveParams, live status and live style, between
 * the model and a JSONObject. parseJson returns early for a null json and otherwise reads both
 * with optInt, defaulting to 0. toJson fills the passed object, or a new one when that is null,
 * and omits each value equal to 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.ShowLiveHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import com.obfuscation.strings.codec.StringCodec;
import obfuscation.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the live show status and style; the JSON keys are decoded at runtime.
 */
public final class LiveShowJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        ShowLiveHandler.ShowLiveParams params = (ShowLiveHandler.ShowLiveParams) jsonModel;
        if (json == null) {
            return;
        }
        // A missing or non-numeric entry sets the field to 0, overwriting any earlier value.
        params.showLiveStatus = json.optInt(StringDecoder.decode(new byte[]{}, 246));
        params.showLiveStyle = json.optInt(StringCodec.decode(new byte[]{}, 181));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        ShowLiveHandler.ShowLiveParams params = (ShowLiveHandler.ShowLiveParams) jsonModel;
        // Reusing a non-null json lets a caller merge these keys into an object it already holds.
        JSONObject result = json == null ? new JSONObject() : json;
        int showLiveStatus = params.showLiveStatus;
        // Zero is the parse default, so omitting it loses nothing: status 0 with style 2 yields
        // only the style key.
        if (showLiveStatus != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 112), showLiveStatus);
        }
        int showLiveStyle = params.showLiveStyle;
        if (showLiveStyle != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 218), showLiveStyle);
        }
        return result;
    }
}
