/*
 * Maps AdInfo.CallBackStrategyInfo to and from JSON: two millisecond timings with read-time
 * defaults, and two switches. The JsonParser2 calls cast the model and pass it to static helpers,
 * and writing returns the supplied object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import strings.encoded.runtime.decode.primary.StringDecoder;

import org.json.JSONObject;

public final class CallBackStrategyInfoConverter implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((AdInfo.CallBackStrategyInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdInfo.CallBackStrategyInfo) jsonModel, json);
    }

    private static void readFields(AdInfo.CallBackStrategyInfo callBackStrategyInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // When the key is missing, the default comes from parsing a decoded string with new
        // Integer, which throws NumberFormatException if that text is not an integer.
        callBackStrategyInfo.impressionCheckMs = json.optInt(com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 6), new Integer(com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 144)).intValue());
        callBackStrategyInfo.callBackAdvanceMs = json.optInt(com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 114), new Integer(com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 188)).intValue());
        // optBoolean gives false for a missing key and also accepts the strings "true" or "false"
        // in any case.
        callBackStrategyInfo.serverCheckSwitch = json.optBoolean(com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 235));
        callBackStrategyInfo.rewardAdvanceSwitch = json.optBoolean(StringDecoder.decode(new byte[]{}, 207));
    }

    private static JSONObject writeFields(AdInfo.CallBackStrategyInfo callBackStrategyInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Both timings are written without a check, so a value of 0 still appears in the output.
        JsonUtils.putValue(json, com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 64), callBackStrategyInfo.impressionCheckMs);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 102), callBackStrategyInfo.callBackAdvanceMs);
        boolean serverCheckSwitch = callBackStrategyInfo.serverCheckSwitch;
        // A switch is written only when it is true. For example, true with false produces a single
        // boolean entry.
        if (serverCheckSwitch) {
            JsonUtils.putValue(json, com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 53), serverCheckSwitch);
        }
        boolean rewardAdvanceSwitch = callBackStrategyInfo.rewardAdvanceSwitch;
        if (rewardAdvanceSwitch) {
            JsonUtils.putValue(json, com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 48), rewardAdvanceSwitch);
        }
        return json;
    }
}
