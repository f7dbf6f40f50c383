/*
 * Maps a BaseMatrixTemplate's template id and render type to and from JSON; parseJson and toJson
 * cast the model and call private helpers. A missing or JSON-null id reads as "", and a missing
 * render type reads as 0. Writing leaves out both of those values, so a default template with no
 * object passed in serializes to an empty object.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import shield.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class MatrixTemplateParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseTemplateFields((AdMatrixInfo.BaseMatrixTemplate) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return buildTemplateJson((AdMatrixInfo.BaseMatrixTemplate) model, jsonObject);
    }

    /**
     * A null object returns early and leaves both fields as they were.
     */
    private static void parseTemplateFields(AdMatrixInfo.BaseMatrixTemplate out, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        out.templateId =
                jsonObject.optString(com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 131));
        // optString yields the text "null" for a JSON null value, and that text is reset to ""
        // here.
        if (JSONObject.NULL.toString().equals(out.templateId)) {
            out.templateId = "";
        }
        out.renderType =
                jsonObject.optInt(StringDecoder.decode(new byte[]{
        }, 148));
    }

    /**
     * Fills the caller's object when one is provided and returns it; otherwise it builds and
     * returns a new one.
     */
    private static JSONObject buildTemplateJson(AdMatrixInfo.BaseMatrixTemplate in, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (in.templateId != null && !in.templateId.equals("")) {
            JsonUtils.putValue(jsonObject, com.guard.strings.codec.StringDecoder.decode(new byte[]{
            }, 107), in.templateId);
        }
        if (in.renderType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{
            }, 49), in.renderType);
        }
        return jsonObject;
    }

}
