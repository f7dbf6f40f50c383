/*
 * Converts a DownloadProgressHandler.WebViewApInfo model, which holds one string value, to and
 * from a JSONObject. The JsonParser2 methods cast the generic model and call private static
 * helpers. Reading normalises a missing key or a JSON null to "". Writing skips null or empty
 * values.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.DownloadProgressHandler.WebViewApInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import textguard.runtime.strings.codec.support.StringDecoder;

import org.json.JSONObject;

public final class WebViewApInfoAdapter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Any JsonModel that is not a WebViewApInfo makes this cast throw ClassCastException.
        fromJson((WebViewApInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((WebViewApInfo) jsonModel, jSONObject);
    }

    private static void fromJson(WebViewApInfo webViewApInfo, JSONObject jSONObject) {
        // A null object leaves value unchanged instead of clearing it.
        if (jSONObject == null) {
            return;
        }
        webViewApInfo.value = jSONObject.optString(StringDecoder.decode(new byte[0], 210));
        // optString turns a JSON null into the text "null"; store an empty string instead
        if (JSONObject.NULL.toString().equals(webViewApInfo.value)) {
            webViewApInfo.value = "";
        }
    }

    private static JSONObject toJson(WebViewApInfo webViewApInfo, JSONObject jSONObject) {
        // A null target is replaced by a new object. Otherwise the caller's object is filled in
        // place and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Because parsing maps both absence and JSON null to "", neither case is written back out.
        if (!(webViewApInfo.value == null || webViewApInfo.value.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 2), webViewApInfo.value);
        }
        return jSONObject;
    }
}
