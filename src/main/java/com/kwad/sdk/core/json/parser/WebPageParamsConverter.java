/*
 * Maps the three string fields of WebPageParams to and from a JSONObject. parseJson and toJson
 * cast the model and delegate to parseFields and buildJson. Reading turns absent keys and JSON
 * nulls into "". Writing skips null or empty strings, so an empty value and a missing key look the
 * same when read back.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.components.core.webview.model.WebPageParams;
import com.kwad.sdk.utils.JsonUtils;
import com.text.guard.codec.StringDecoder;

import protect.strings.runtime.codec.table.TextDecoder;

import org.json.JSONObject;

public final class WebPageParamsConverter implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((WebPageParams) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((WebPageParams)jsonModel, json);
    }

    private static void parseFields(WebPageParams webPageParams, JSONObject json) {
        // A null object leaves url, title and params as they were, unlike an empty object, which
        // sets all three to "".
        if (json == null) {
            return;
        }

        webPageParams.url  = json.optString(StringDecoder.decode(new byte[]{}, 180));
        // optString returns the text "null" for a JSON null, so each field is compared with it and
        // cleared; a literal "null" string is cleared too.
        if (JSONObject.NULL.toString().equals(webPageParams.url)) {
            webPageParams.url = "";
        }
        webPageParams.title  = json.optString(TextDecoder.decode(new byte[]{}, 24));
        if (JSONObject.NULL.toString().equals(webPageParams.title)) {
            webPageParams.title = "";
        }
        webPageParams.params  = json.optString(StringDecoder.decode(new byte[]{}, 87));
        if (JSONObject.NULL.toString().equals(webPageParams.params)) {
            webPageParams.params = "";
        }
    }

    private static JSONObject buildJson(WebPageParams webPageParams, JSONObject json) {
        if (json == null) {
            // With no target a new object is built; otherwise keys go into the given object, which
            // is returned.
            json = new JSONObject();
        }

        String url = webPageParams.url;
        // Each field is written only when it holds text, so a WebPageParams with all three empty
        // produces an object with none of these keys.
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 211), webPageParams.url);
        }
        String title = webPageParams.title;
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 177), webPageParams.title);
        }
        String params = webPageParams.params;
        if (params != null && !params.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 78), webPageParams.params);
        }
        return json;
    }
}
