/*
 * Moves TachikomaViewInfo's height between the model and JSON and writes it only when it is
 * nonzero. The JsonParser2 methods cast the model and forward it to static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.JsonModel;
import com.kwad.components.core.webview.tachikoma.models.TachikomaViewInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaViewInfoConverter implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((TachikomaViewInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((TachikomaViewInfo) jsonModel, json);
    }

    private static void readFields(TachikomaViewInfo tachikomaViewInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt yields 0 for a missing key and truncates a fractional height, so 48.6 becomes 48.
        tachikomaViewInfo.height = json.optInt(com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 76));
    }

    private static JSONObject writeFields(TachikomaViewInfo tachikomaViewInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int height = tachikomaViewInfo.height;
        // A height of 0 is skipped, so an unset view with no supplied object returns a new empty
        // JSONObject.
        if (height != 0) {
            JsonUtils.putValue(json, com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 202), height);
        }
        return json;
    }
}
