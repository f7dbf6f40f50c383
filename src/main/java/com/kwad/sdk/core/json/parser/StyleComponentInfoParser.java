package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo.ComponentTemplateInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.StyleComponentInfo;
import com.kwad.sdk.utils.JsonUtils;

import stringvault.core.engine.text.codec.TextDecoder;

import org.json.JSONObject;

public final class StyleComponentInfoParser implements JsonParser2
{
    @Override
    public final void parseJson(JsonModel json, JSONObject jsonObject)
    {
        parseFields((StyleComponentInfo)json, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel json, JSONObject jsonObject)
    {
        return toJson((StyleComponentInfo)json, jsonObject);
    }

    private static void parseFields(StyleComponentInfo styleComponentInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Both sub-objects are created even if their JSON is missing, so code reading them after a
        // non-null parse does not meet null.
        styleComponentInfo.playCardInfo = new ComponentTemplateInfo();
        styleComponentInfo.playCardInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decodeText(new byte[]{}, 212)));
        styleComponentInfo.endCardInfo = new ComponentTemplateInfo();
        styleComponentInfo.endCardInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 6)));
        // optBoolean gives false for a missing key and accepts "true" or "false" strings
        // regardless of case; any other value gives false.
        styleComponentInfo.styleComponentFlag = jsonObject.optBoolean(TextDecoder.decodeText(new byte[]{}, 145));
    }

    private static JSONObject toJson(StyleComponentInfo styleComponentInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 194), styleComponentInfo.playCardInfo);
        JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 122), styleComponentInfo.endCardInfo);
        // A false flag is left out, since parsing reads an absent key as false; the round trip
        // keeps the value.
        if (styleComponentInfo.styleComponentFlag) {
            JsonUtils.putValue(jsonObject,  TextDecoder.decodeText(new byte[]{}, 228), styleComponentInfo.styleComponentFlag);
        }

        return jsonObject;
    }
}
