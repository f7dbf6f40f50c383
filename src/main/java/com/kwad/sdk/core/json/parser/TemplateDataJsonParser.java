/*
 * Serializes AdMatrixInfo.TemplateData to and from JSON through JsonParser2; the type holds two
 * long timing values and a data string. Parsing uses optLong and optString, so missing keys become
 * 0 or "", and a JSON null for data is turned into "". Building adds a key only for a non-zero
 * timing or a non-empty data string. A default object therefore yields an empty new JSONObject, or
 * leaves the caller's object unchanged.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 模板数据
 */
public final class TemplateDataJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseTemplateData((AdMatrixInfo.TemplateData) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildTemplateJson((AdMatrixInfo.TemplateData) jsonModel, jsonObject);
    }

    private static void parseTemplateData(AdMatrixInfo.TemplateData templateData, JSONObject jsonObject) {
        // A null object returns early and leaves every field at its previous value rather than
        // resetting it.
        if (jsonObject == null) {
            return;
        }
        templateData.templateShowTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 22));
        templateData.templateDelayTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 91));
        templateData.data = jsonObject.optString(StringDecoder.decode(new byte[]{}, 137));
        // optString renders a JSON null as the text "null"; this compare maps it back to an empty
        // string.
        if (JSONObject.NULL.toString().equals(templateData.data)) {
            templateData.data = "";
        }
    }

    private static JSONObject buildTemplateJson(AdMatrixInfo.TemplateData templateData, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (templateData.templateShowTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 24), templateData.templateShowTime);
        }
        if (templateData.templateDelayTime != 0) {
            JsonUtils.putValue(jsonObject, textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 20), templateData.templateDelayTime);
        }
        // A null and an empty data string are treated alike: in both cases no key is written.
        String str = templateData.data;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jsonObject, textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 106), templateData.data);
        }
        return jsonObject;
    }
}
