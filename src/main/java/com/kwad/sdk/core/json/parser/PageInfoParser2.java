package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.util.StringDecoder;
import com.kwad.sdk.context.BlockRule;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringvault.core.engine.text.codec.TextDecoder;

import org.json.JSONObject;

public final class PageInfoParser2 implements JsonParser2
{
    @Override
    public final void parseJson(JsonModel json, JSONObject jsonObject)
    {
        // The cast requires a BlockRule; any other model throws ClassCastException.
        parseFields((BlockRule)json, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel json, JSONObject json2)
    {
        return toJson((BlockRule)json, json2);
    }


    private static void parseFields(BlockRule json, JSONObject jsonObject)
    {
        if (jsonObject == null) {
            return;
        }
        json.className = jsonObject.optString(StringDecoder.decode(new byte[]{}, 26));
        // optString gives "null" for a JSON null, and this check stores "" so callers only need to
        // test for empty.
        if (JSONObject.NULL.toString().equals(json.className)) {
            json.className = "";
        }
        json.methodName =  jsonObject.optString(TextDecoder.decodeText(new byte[]{}, 18));
        if (JSONObject.NULL.toString().equals(json.methodName)) {
            json.methodName = "";
        }
    }

    private static JSONObject toJson(BlockRule blockRule, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Null and "" are both treated as unset and written as nothing, matching what parsing
        // produces for an absent key.
        if (blockRule.className != null && !blockRule.className.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decodeText(new byte[]{}, 197),  blockRule.className);
        }

        if (blockRule.methodName != null && !blockRule.methodName.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decodeText(new byte[]{}, 91),  blockRule.methodName);
        }

        return json;
    }
}
