/*
 * Converts the single long pageId of an AdMatrixInfo.ComponentTemplateInfo to and from JSON. The
 * JsonParser2 methods cast the model and delegate to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.decoder.StringDecoder;

import stringguard.runtime.codec.bytes.decoder.ByteStringDecoder;

import org.json.JSONObject;

public final class ComponentTemplateInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJson((AdMatrixInfo.ComponentTemplateInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJson((AdMatrixInfo.ComponentTemplateInfo) model, jsonObject);
    }

    /**
     * On a non-null object pageId is always overwritten, and it becomes 0 when the key is missing
     * or not a number. A null object returns at once and keeps the earlier value.
     */
    private static void parseJson(AdMatrixInfo.ComponentTemplateInfo componentTemplateInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        componentTemplateInfo.pageId = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 202));
    }

    /**
     * Returns the given object, or a new one when it is null. pageId is added only when nonzero,
     * so an id of 0 leaves the object unchanged.
     */
    private static JSONObject toJson(AdMatrixInfo.ComponentTemplateInfo componentTemplateInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (componentTemplateInfo.pageId != 0) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 193), componentTemplateInfo.pageId);
        }
        return jsonObject;
    }
}
