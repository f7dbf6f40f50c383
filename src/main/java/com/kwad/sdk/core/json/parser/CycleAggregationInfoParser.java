/*
 * Reads and writes the cycle-aggregation switch and interval of the global config model as JSON
 * for JsonParser2. Parsing takes a boolean with optBoolean and an int with optInt, whose defaults
 * are false and 0. Serializing writes the switch only when true and the interval only when
 * non-zero, into the given JSONObject or a new one, and returns that object.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.StringDecoder;

import stringguard.runtime.codec.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class CycleAggregationInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((AdGlobalConfigInfo.CycleAggregationInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdGlobalConfigInfo.CycleAggregationInfo) model, json);
    }

    private static void parseJson(AdGlobalConfigInfo.CycleAggregationInfo cycleAggregationInfo, JSONObject json) {
        AdGlobalConfigInfo.CycleAggregationInfo info = cycleAggregationInfo;
        // A null source leaves both fields unchanged.
        if (json == null) {
            return;
        }
        // optBoolean gives false when the key is missing or its value cannot be read as a boolean.
        info.cycleAggregationSwitch = json.optBoolean(StringDecoder.decode(new byte[]{}, 216));
        info.cycleAggregationInterval = json.optInt(StringCipher.decode(new byte[]{}, 2));
    }

    private static JSONObject toJson(AdGlobalConfigInfo.CycleAggregationInfo cycleAggregationInfo, JSONObject json) {
        JSONObject result;
        AdGlobalConfigInfo.CycleAggregationInfo info = cycleAggregationInfo;
        JSONObject target = json;
        if (target == null) {
            target = new JSONObject();
        }
        // A false switch is left out of the output, so the output carries the switch only when it
        // is on.
        if (info.cycleAggregationSwitch) {
            result = target;
            JsonUtils.putValue(result, StringCipher.decode(new byte[]{}, 218), info.cycleAggregationSwitch);
        } else {
            result = target;
        }
        // Only non-zero intervals are written: an interval of 30 adds an entry, and 0 adds none.
        if (info.cycleAggregationInterval != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 155), info.cycleAggregationInterval);
        }
        return result;
    }
}
