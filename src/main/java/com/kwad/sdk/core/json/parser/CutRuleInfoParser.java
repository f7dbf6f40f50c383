/*
 * Reads and writes three integer layout measurements of an AdInfo.CutRuleInfo as JSON. The
 * interface methods cast to that model and call static helpers. Parsing takes each integer with
 * optInt, and serialising writes only the values that are not zero.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.protect.strings.decoder.StringDecoder;

import protect.strings.runtime.decoder.secondary.SecondaryStringDecoder;

import org.json.JSONObject;

public final class CutRuleInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseCutRuleInfo((AdInfo.CutRuleInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonCutRuleInfo((AdInfo.CutRuleInfo) jsonModel, json);
    }

    private static void parseCutRuleInfo(AdInfo.CutRuleInfo cutRuleInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Missing or non-numeric values become 0 through optInt.
        cutRuleInfo.picHeight = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 99));
        cutRuleInfo.viewTopMargin = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 92));
        cutRuleInfo.safeAreaHeight = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 13));
    }

    private static JSONObject toJsonCutRuleInfo(AdInfo.CutRuleInfo cutRuleInfo, JSONObject json) {
        // A null target gets a fresh JSONObject; a given one is filled in place and returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is treated as unset: a picHeight of 0 is not written, and reading the result back
        // gives 0 again through optInt.
        if (cutRuleInfo.picHeight != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 97), cutRuleInfo.picHeight);
        }
        if (cutRuleInfo.viewTopMargin != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 152), cutRuleInfo.viewTopMargin);
        }
        if (cutRuleInfo.safeAreaHeight != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 142), cutRuleInfo.safeAreaHeight);
        }
        return json;
    }
}
