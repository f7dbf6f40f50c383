/*
 * Fills and writes a ContextBlockManager.BlockConfig, which holds a list of strings and a list of
 * BlockRule models. Parsing replaces both lists with new ArrayLists before reading the two arrays,
 * so a missing array leaves an empty list rather than the previous contents. Each rule is built
 * and filled by its own parseJson. Writing puts both lists under their keys with no null or empty
 * check.
 */
package com.kwad.sdk.core.json.parser;

import com.protect.strings.codec.StringDecoder;
import com.kwad.sdk.context.ContextBlockManager;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import shield.runtime.strings.codec.impl.StringCipher;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdTemplateListConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((ContextBlockManager.BlockConfig) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((ContextBlockManager.BlockConfig) jsonModel, jSONObject);
    }

    private static void fromJson(ContextBlockManager.BlockConfig blockConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The list is a raw ArrayList, so only the String cast below keeps its entries Strings.
        blockConfig.blockedClassNames = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 216));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // opt returns the element as stored. A number, nested object or JSON null in the
                // array makes this cast throw ClassCastException, which aborts the parse with the
                // first list only partly filled.
                blockConfig.blockedClassNames.add((String) optJSONArray.opt(i));
            }
        }
        blockConfig.blockedStackFrames = new ArrayList();
        JSONArray optJSONArray2 = jSONObject.optJSONArray(StringCipher.decode(new byte[]{}, 31));
        if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                ContextBlockManager.BlockConfig.BlockRule blockRule = new ContextBlockManager.BlockConfig.BlockRule();
                // optJSONObject returns null for an element that is not an object, but a rule is
                // still created and added. This keeps one list entry per array index.
                blockRule.parseJson(optJSONArray2.optJSONObject(i2));
                blockConfig.blockedStackFrames.add(blockRule);
            }
        }
    }

    private static JSONObject toJson(ContextBlockManager.BlockConfig blockConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Both lists are written even when empty. How a list of BlockRule models is rendered is
        // left to JsonUtils.putValue.
        JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 105), blockConfig.blockedClassNames);
        JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 244), blockConfig.blockedStackFrames);
        return jSONObject;
    }
}
