/*
 * Converts a WebViewRect to and from JSON, with x and y as doubles and width and height as ints.
 * Each field is written only when it is nonzero, into the caller's object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.handler.data.WebViewRect;
import com.kwad.sdk.utils.JsonUtils;

import strings.encoded.runtime.decode.primary.StringDecoder;

import org.json.JSONObject;

public final class WebViewRectConverter implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((WebViewRect) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((WebViewRect) jsonModel, json);
    }

    private static void readFields(WebViewRect webViewRect, JSONObject json) {
        if (json == null) {
            return;
        }
        // optDouble returns NaN rather than 0 when the key is missing or not numeric, unlike the
        // optInt calls for width and height.
        webViewRect.x = json.optDouble(com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 228));
        webViewRect.y = json.optDouble(StringDecoder.decode(new byte[]{}, 127));
        // optInt truncates fractions, so a width of 320.8 reads as 320.
        webViewRect.width = json.optInt(StringDecoder.decode(new byte[]{}, 28));
        webViewRect.height = json.optInt(com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 93));
    }

    private static JSONObject writeFields(WebViewRect webViewRect, JSONObject json) {
        // With a supplied object, existing keys of the same name are replaced.
        if (json == null) {
            json = new JSONObject();
        }
        double x = webViewRect.x;
        // Only an exact zero is skipped. Since -0.0 == 0.0 in Java, negative zero is skipped too,
        // while 0.5 is written.
        if (x != 0.0) {
            JsonUtils.putValue(json, com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 216), x);
        }
        double y = webViewRect.y;
        if (y != 0.0) {
            JsonUtils.putValue(json, com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 67), y);
        }
        int width = webViewRect.width;
        if (width != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 86), width);
        }
        int height = webViewRect.height;
        if (height != 0) {
            JsonUtils.putValue(json, com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 151), height);
        }
        return json;
    }
}
