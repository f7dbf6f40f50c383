/*
 * Converts a WebViewStatus, holding an integer status and progress, to and from JSON. The
 * JsonModel methods cast and delegate to private static overloads, which read with optInt and
 * write only non-zero values.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcodec.decoder.runtime.StringDecoder;
import com.kwad.components.core.webview.bridge.model.WebViewStatus;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewStatusParser2 implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseJson((WebViewStatus) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((WebViewStatus) model, jSONObject);
    }

    private static void parseJson(WebViewStatus webStatus, JSONObject object) {
        if (object == null) return;
        // optInt yields 0 for a missing or non-numeric value, so such input cannot be told apart
        // from a status of 0.
        webStatus.status = object.optInt(StringDecoder.decode(new byte[]{}, 37));
        webStatus.progress = object.optInt(StringDecoder.decode(new byte[]{}, 222));
    }

    private static JSONObject toJson(final WebViewStatus webStatus,
                                     JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        if (webStatus.status != 0) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 31), webStatus.status);
        }
        // A progress of 0 is omitted, so a reader of this JSON must treat an absent key as 0.
        if (webStatus.progress != 0) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 151), webStatus.progress);
        }
        return object;
    }
}
