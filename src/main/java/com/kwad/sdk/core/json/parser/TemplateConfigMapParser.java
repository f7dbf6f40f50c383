/*
 * Converts an SdkConfigData.TemplateConfigMap holding two TemplateConfig entries, one for coupon
 * opening and one for coupon info, to and from a JSONObject. Each entry is a full model that
 * parses and writes itself. This class only creates the objects, picks the sub-object for each and
 * passes it on.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.decode.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.runtime.strings.decode.table.ByteStringDecoder;

import org.json.JSONObject;

public final class TemplateConfigMapParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseFields((SdkConfigData.TemplateConfigMap) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((SdkConfigData.TemplateConfigMap) model, jSONObject);
    }

    private static void parseFields(SdkConfigData.TemplateConfigMap configMap, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Both entries are rebuilt on every parse, even if their keys are missing, so the map
        // never holds null configs after a parse with a non-null source.
        configMap.couponOpenConfig = new TemplateConfig();
        // optJSONObject returns null for a missing or non-object value, and that null goes
        // straight to TemplateConfig.parseJson.
        configMap.couponOpenConfig.parseJson(jSONObject.optJSONObject(ByteStringDecoder.decode(new byte[0], 184)));
        configMap.couponInfoConfig = new TemplateConfig();
        configMap.couponInfoConfig.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[0], 192)));
    }

    private static JSONObject writeFields(SdkConfigData.TemplateConfigMap configMap, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Both nested configs are always handed to putJsonModel, with none of the empty checks
        // used for scalars.
        JsonUtils.putJsonModel(jSONObject, ByteStringDecoder.decode(new byte[0], 75), configMap.couponOpenConfig);
        JsonUtils.putJsonModel(jSONObject, ByteStringDecoder.decode(new byte[0], 73), configMap.couponInfoConfig);
        return jSONObject;
    }
}
