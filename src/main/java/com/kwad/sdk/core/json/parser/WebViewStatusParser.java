/*
 * Serialises the status model of WebViewStatusHandler to and from JSON: an enabled flag, a
 * message, an integer code and a nested WebViewExtraParams. The interface methods cast to
 * WebViewStatusHandler.Status and call static helpers. Serialising skips false, empty and zero
 * values, and always hands the nested params to putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.WebViewStatusHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.webview.handler.data.WebViewExtraParams;
import com.kwad.sdk.utils.JsonUtils;
import com.protect.strings.decoder.StringDecoder;

import protect.strings.runtime.decoder.secondary.SecondaryStringDecoder;

import org.json.JSONObject;

public final class WebViewStatusParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseWebViewStatus((WebViewStatusHandler.Status) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonWebViewStatus((WebViewStatusHandler.Status) jsonModel, json);
    }

    private static void parseWebViewStatus(WebViewStatusHandler.Status status, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean gives false for a missing key, and the optInt call below gives 0 for a
        // missing code.
        status.enabled = json.optBoolean(SecondaryStringDecoder.decode(new byte[]{}, 228));
        status.statusMessage = json.optString(StringDecoder.decode(new byte[]{}, 147));
        if (JSONObject.NULL.toString().equals(status.statusMessage)) {
            status.statusMessage = "";
        }
        status.statusCode = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 179));
        // extraParams always gets a new instance, even when the nested object is absent.
        status.extraParams = new WebViewExtraParams();
        status.extraParams.parseJson(json.optJSONObject(SecondaryStringDecoder.decode(new byte[]{}, 18)));
    }

    private static JSONObject toJsonWebViewStatus(WebViewStatusHandler.Status status, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written; false is left out, and optBoolean reads it back as false.
        if (status.enabled) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 93), status.enabled);
        }
        String statusMessage = status.statusMessage;
        if (statusMessage != null && !statusMessage.equals("")) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 93), status.statusMessage);
        }
        if (status.statusCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 126), status.statusCode);
        }
        // The nested params go through putJsonModel whether or not they hold any data.
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 159), status.extraParams);
        return json;
    }
}
