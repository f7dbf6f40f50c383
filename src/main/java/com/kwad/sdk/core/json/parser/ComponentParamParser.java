/*
 * Reads and writes the two long page ids of an AdMatrixInfo.ComponentParam. The generic entry
 * points cast to ComponentParam and forward to the static helpers. A null JSONObject means there
 * is nothing to read, or that a fresh object is created to write into.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.decoder.StringDecoder;

import stringguard.runtime.codec.bytes.decoder.ByteStringDecoder;

import org.json.JSONObject;

public final class ComponentParamParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJson((AdMatrixInfo.ComponentParam) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJson((AdMatrixInfo.ComponentParam) model, jsonObject);
    }

    /**
     * optLong gives 0 for a missing key, so an input holding only the first page id leaves
     * endPageId at 0.
     */
    private static void parseJson(AdMatrixInfo.ComponentParam componentParam, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        componentParam.pageId = jsonObject.optLong(ByteStringDecoder.decode(new byte[]{}, 14));
        componentParam.endPageId = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 234));
    }

    /**
     * A page id of 0 is skipped, so an id of 0 and an absent id produce the same output.
     */
    private static JSONObject toJson(AdMatrixInfo.ComponentParam componentParam, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (componentParam.pageId != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 133), componentParam.pageId);
        }
        if (componentParam.endPageId != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 161), componentParam.endPageId);
        }
        return jsonObject;
    }
}
