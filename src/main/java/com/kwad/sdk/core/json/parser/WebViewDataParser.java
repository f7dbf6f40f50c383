/*
 * Converts a WebViewInfo of three strings and one int between the model and JSON. The JsonParser2
 * methods cast and delegate to static helpers. The reader fills all four fields from a non-null
 * object, mapping the NULL text to empty strings. The writer adds key, value, type and extra only
 * when each is non-empty or non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.StringDecoder;
import com.kwad.components.core.webview.data.WebViewInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import guard.runtime.strings.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class WebViewDataParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readWebView((WebViewInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeWebView((WebViewInfo) jsonModel, json);
    }

    private static void readWebView(WebViewInfo webViewInfo, JSONObject json) {
        if (json != null) {
            // Reading overwrites every field, so absent keys yield empty strings and a type of 0
            // rather than keeping earlier values.
            webViewInfo.key = json.optString(TextDecoder.decode(new byte[0], 150));
            if (JSONObject.NULL.toString().equals(webViewInfo.key)) {
                webViewInfo.key = "";
            }
            webViewInfo.value = json.optString(TextDecoder.decode(new byte[0], 213));
            if (JSONObject.NULL.toString().equals(webViewInfo.value)) {
                webViewInfo.value = "";
            }
            webViewInfo.type = json.optInt(StringDecoder.decode(new byte[0], 81));
            webViewInfo.extra = json.optString(StringDecoder.decode(new byte[0], 176));
            if (JSONObject.NULL.toString().equals(webViewInfo.extra)) {
                webViewInfo.extra = "";
            }
        }
    }

    private static JSONObject writeWebView(WebViewInfo webViewInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String key = webViewInfo.key;
        // Each string is written only when non-null and non-empty; a value of "" adds nothing.
        if (key != null && !key.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 74), webViewInfo.key);
        }
        String value = webViewInfo.value;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 83), webViewInfo.value);
        }
        int type = webViewInfo.type;
        // A type of 0 is omitted, so an all-default WebViewInfo produces an empty object.
        if (type != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 238), type);
        }
        String extra = webViewInfo.extra;
        if (extra != null && !extra.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 9), webViewInfo.extra);
        }
        return json;
    }
}
