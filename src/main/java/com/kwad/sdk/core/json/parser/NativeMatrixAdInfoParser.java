/*
 * Maps AdMatrixInfo.NativeMatrixAdInfo to and from JSON. Its one handled field is a nested
 * AdMatrixInfo.AdInteractionInfo, which is read from and written to a sub-object.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import com.stringguard.runtime.codec.KeyStringDecoder;

import org.json.JSONObject;

public final class NativeMatrixAdInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((AdMatrixInfo.NativeMatrixAdInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.NativeMatrixAdInfo) model, json);
    }

    private static void readFields(AdMatrixInfo.NativeMatrixAdInfo nativeMatrixAdInfo, JSONObject json) {
        // Null input returns before touching interactionInfo, so it keeps its old value.
        if (json == null) {
            return;
        }
        // Any non-null input replaces interactionInfo with a new instance, even when the
        // sub-object is missing and optJSONObject hands null to its parseJson.
        nativeMatrixAdInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        nativeMatrixAdInfo.interactionInfo.parseJson(json.optJSONObject(KeyStringDecoder.decode(new byte[]{}, 133)));
    }

    private static JSONObject writeFields(AdMatrixInfo.NativeMatrixAdInfo nativeMatrixAdInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The child goes through JsonUtils.putModel with no null check here.
        JsonUtils.putModel(json, KeyStringDecoder.decode(new byte[]{}, 182), nativeMatrixAdInfo.interactionInfo);
        return json;
    }
}
