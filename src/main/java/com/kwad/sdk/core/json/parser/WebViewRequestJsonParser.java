/*
 * Converts a WebViewExtraParams to and from JSON for JsonParser2; it carries an int code, a
 * message string and a nested WebViewRect. The public methods cast the model and delegate to
 * private helpers. Parsing always allocates a new WebViewRect and lets it read its own sub-object.
 * Writing includes code and message only when they are set, and always passes rect to
 * JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.webview.handler.data.WebViewExtraParams;
import com.kwad.sdk.core.webview.handler.data.WebViewRect;
import com.kwad.sdk.utils.JsonUtils;
import com.stringcrypt.runtime.decode.StringDecoder;

import textguard.runtime.core.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class WebViewRequestJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseFromJson((WebViewExtraParams) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((WebViewExtraParams) model, jSONObject);
    }

    private static void parseFromJson(WebViewExtraParams webViewExtraParams, JSONObject jSONObject) {
        if (jSONObject != null) {
            // A missing or non-numeric code reads as 0.
            webViewExtraParams.code = jSONObject.optInt(StringDecoder.decode(new byte[0], 210));
            webViewExtraParams.message = jSONObject.optString(StringDecoder.decode(new byte[0], 195));
            if (JSONObject.NULL.toString().equals(webViewExtraParams.message)) {
                webViewExtraParams.message = "";
            }
            // rect is replaced with a new object on every non-null parse, even when the source has
            // no nested object; in that case optJSONObject passes null to WebViewRect.parseJson.
            webViewExtraParams.rect = new WebViewRect();
            webViewExtraParams.rect.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[0], 0)));
        }
    }

    private static JSONObject toJson(WebViewExtraParams webViewExtraParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A code of 0 counts as unset and is omitted, and a message is omitted when it is null or
        // empty.
        if (webViewExtraParams.code != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[0], 140), webViewExtraParams.code);
        }
        if (!(webViewExtraParams.message == null || webViewExtraParams.message.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[0], 50), webViewExtraParams.message);
        }
        // The nested rect is written without a null check at this level; the null case is left to
        // JsonUtils.putModel.
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[0], 174), webViewExtraParams.rect);
        return jSONObject;
    }
}
