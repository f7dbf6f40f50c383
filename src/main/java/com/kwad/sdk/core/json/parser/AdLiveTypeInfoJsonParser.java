/*
 * Converts an ad's live-type block between JSON and its model, carrying one integer field, the
 * action-bar card type, which is omitted from output when it is 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import protect.strings.decode.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class AdLiveTypeInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdInfo.AdLiveTypeInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJsonFields((AdInfo.AdLiveTypeInfo) jsonModel, json);
    }

    private static void parseFields(AdInfo.AdLiveTypeInfo adLiveTypeInfo, JSONObject json) {
        // Null input leaves the current card type as it was.
        if (json == null) {
            return;
        }
        // A missing or non-numeric value becomes 0, which the writer below treats as unset.
        adLiveTypeInfo.actionbarCardType = json.optInt(StringCipher.decode(new byte[]{}, 34));
    }

    private static JSONObject buildJsonFields(AdInfo.AdLiveTypeInfo adLiveTypeInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only 0 is skipped; any other value, including a negative one, is written.
        if (adLiveTypeInfo.actionbarCardType != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 66), adLiveTypeInfo.actionbarCardType);
        }
        return json;
    }
}
