package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo.MatrixTemplate;
import com.kwad.sdk.core.response.model.AdMatrixInfo.Styles;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import stringvault.core.engine.text.codec.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StylesParser implements JsonParser2
{
    @Override
    public final void parseJson(JsonModel json, JSONObject jsonObject)
    {
        parseFields((Styles)json, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel json, JSONObject jsonObject)
    {
        return toJson((Styles) json, jsonObject);
    }

    private static void parseFields(Styles styles, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Replacing the list drops any earlier templates, and a missing array leaves an empty list
        // instead of null.
        styles.templateList = new ArrayList();
        JSONArray array = jsonObject.optJSONArray(TextDecoder.decodeText(new byte[]{}, 204));
        if (array != null) {
            // Templates keep the array's order; an array of two objects gives a two-item list at
            // indexes 0 and 1.
            for (int i = 0; i < array.length(); ++i) {
                MatrixTemplate template = new MatrixTemplate();
                template.parseJson(array.optJSONObject(i));
                styles.templateList.add(template);
            }
        }

    }

    private static JSONObject toJson(Styles styles, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // The list is written with no emptiness check, unlike the string fields of the other
        // parsers, so what an empty or null list becomes is decided by JsonUtils.putValue.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 211), styles.templateList);
        return jsonObject;
    }
}
