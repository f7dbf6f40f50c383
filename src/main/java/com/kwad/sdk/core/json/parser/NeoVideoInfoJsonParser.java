/*
 * Converts an AdMatrixInfo.NeoVideoInfo, whose only mapped field is a nested interaction-info
 * model, between JSON and object form. Parsing hands the nested object to
 * AdInteractionInfo.parseJson, and serialising hands the model to JsonUtils.putModel under a
 * decoded key.
 */
package com.kwad.sdk.core.json.parser;

import com.shield.strings.decoder.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import guard.text.runtime.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class NeoVideoInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, final JSONObject json) {
        parseNeoVideoInfo((AdMatrixInfo.NeoVideoInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject json) {
        return buildNeoVideoJson((AdMatrixInfo.NeoVideoInfo) jsonModel, json);
    }

    private static void parseNeoVideoInfo(final AdMatrixInfo.NeoVideoInfo neoVideoInfo, final JSONObject json) {
        if (json == null) {
            return;
        }
        // Every non-null parse replaces any existing AdInteractionInfo with a new one, even when
        // the nested key is missing. In that case optJSONObject passes null to it.
        neoVideoInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        neoVideoInfo.interactionInfo.parseJson(json.optJSONObject(TextDecoder.decodeText(new byte[0], 51)));
    }

    private static JSONObject buildNeoVideoJson(final AdMatrixInfo.NeoVideoInfo neoVideoInfo, JSONObject json) {
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        // Unlike the scalar parsers, this write has no guard, so it runs even when interactionInfo
        // is null.
        JsonUtils.putModel(result, StringDecoder.decode(new byte[0], 248), neoVideoInfo.interactionInfo);
        return result;
    }
}
