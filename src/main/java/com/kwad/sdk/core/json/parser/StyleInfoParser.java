package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo.StyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import stringvault.core.engine.text.codec.TextDecoder;

import org.json.JSONObject;

public final class StyleInfoParser implements JsonParser2
{
    @Override
    public final void parseJson(JsonModel json, JSONObject jsonObject)
    {
        parseFields((StyleInfo)json, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel json, JSONObject json2)
    {
        return toJson((StyleInfo)json, json2);
    }


    private static void parseFields(StyleInfo styleInfo, JSONObject jsonObject)
    {
        if (jsonObject == null) {
            return;
        }
        styleInfo.title = jsonObject.optString(StringDecoder.decode(new byte[]{}, 28));
        // optString returns "null" for a JSON null title, so this check stores "" instead.
        if (JSONObject.NULL.toString().equals(styleInfo.title)) {
            styleInfo.title = "";
        }
    }

    private static JSONObject toJson(StyleInfo styleInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Empty and null titles add nothing, so a StyleInfo with no title returns the object
        // without a new key.
        if (styleInfo.title != null && !styleInfo.title.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decodeText(new byte[]{}, 209), styleInfo.title);
        }

        return json;
    }
}
