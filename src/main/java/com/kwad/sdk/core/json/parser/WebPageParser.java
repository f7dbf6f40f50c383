/*
 * Maps a TachikomaPageInfo, made of url and title strings plus an enabled flag, to and from JSON.
 * parseJson and toJson cast the model and call static helpers. Reading sets every field from the
 * object, and writing adds only non-empty strings and a true flag to the given or a new
 * JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.StringDecoder;
import com.kwad.components.core.webview.tachikoma.models.TachikomaPageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import guard.runtime.strings.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class WebPageParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readWebPage((TachikomaPageInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeWebPage((TachikomaPageInfo) jsonModel, json);
    }

    private static void readWebPage(TachikomaPageInfo tachikomaPageInfo, JSONObject json) {
        if (json != null) {
            tachikomaPageInfo.url = json.optString(StringDecoder.decode(new byte[0], 132));
            // optString yields the NULL text for a JSON null, so it is cleared to an empty string;
            // a missing key also gives an empty string.
            if (JSONObject.NULL.toString().equals(tachikomaPageInfo.url)) {
                tachikomaPageInfo.url = "";
            }
            tachikomaPageInfo.title = json.optString(TextDecoder.decode(new byte[0], 40));
            if (JSONObject.NULL.toString().equals(tachikomaPageInfo.title)) {
                tachikomaPageInfo.title = "";
            }
            // A missing value, or one that is neither a boolean nor the text true or false, reads
            // as false.
            tachikomaPageInfo.enabled = json.optBoolean(StringDecoder.decode(new byte[0], 204));
        }
    }

    private static JSONObject writeWebPage(TachikomaPageInfo tachikomaPageInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String url = tachikomaPageInfo.url;
        // A null url and an empty url both skip the key; the title below follows the same rule.
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 67), tachikomaPageInfo.url);
        }
        String title = tachikomaPageInfo.title;
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 29), tachikomaPageInfo.title);
        }
        boolean enabled = tachikomaPageInfo.enabled;
        // false is not written, and a missing key reads as false through optBoolean.
        if (enabled) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 166), enabled);
        }
        return json;
    }
}
