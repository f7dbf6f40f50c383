/*
 * Converts a JsHandlerResultInfo to and from a JSONObject through two int fields, type and
 * extraCount. The overrides cast the generic JsonModel and delegate to static helpers. Parsing
 * overwrites both fields, and serialising writes only the non-zero ones.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.components.core.webview.jshandler.result.JsHandlerResultInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import guard.text.runtime.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class ViewTypeJsonConverter implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((JsHandlerResultInfo) model, json);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((JsHandlerResultInfo) model, json);
    }

    private static void parseJson(JsHandlerResultInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric value, so both fields become 0 when the json
        // lacks them.
        info.type = json.optInt(StringDecoder.decode(new byte[]{}, 24));
        info.extraCount = json.optInt(TextDecoder.decode(new byte[]{}, 207));
    }

    private static JSONObject toJson(JsHandlerResultInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero fields are not written, so an info whose type and extraCount are both 0 leaves the
        // passed-in object unchanged, or returns an empty new one.
        if (info.type != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 115), info.type);
        }
        if (info.extraCount != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 210), info.extraCount);
        }
        return json;
    }
}
