/*
 * Maps a WebViewModel's two text fields, url and packageName, to and from a JSONObject through the
 * JsonParser2 methods. On read, JSON nulls and absent keys become empty strings; on write, null or
 * empty values are left out.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.text.decoder.StringDecoder;
import com.kwad.components.core.webview.bridge.model.WebViewModel;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.text.codec.impl.StringDecryptor;

import org.json.JSONObject;

public final class WebViewInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fromJson((WebViewModel) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((WebViewModel) jsonModel, json);
    }

    /**
     * A null object leaves both fields as they were; otherwise both are overwritten, with "" when
     * a key is missing or holds null.
     */
    private static void fromJson(WebViewModel model, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString yields the text "null" for JSON nulls; those become empty strings
        model.url = json.optString(StringDecryptor.decode(new byte[]{}, 198));
        if (JSONObject.NULL.toString().equals(model.url)) {
            model.url = "";
        }
        model.packageName = json.optString(StringDecryptor.decode(new byte[]{}, 248));
        if (JSONObject.NULL.toString().equals(model.packageName)) {
            model.packageName = "";
        }
    }

    /**
     * With a null argument a new object is built and returned; when both fields are empty, no key
     * is written and the result is an empty object.
     */
    private static JSONObject toJson(WebViewModel model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String url = model.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 39), model.url);
        }
        String packageName = model.packageName;
        if (packageName != null && !packageName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 56), model.packageName);
        }
        return json;
    }
}
