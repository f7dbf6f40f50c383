/*
 * Copies the usePresenter flag of a LaunchInfo model to and from a JSONObject through the
 * JsonParser2 entry points, which cast the model to LaunchInfo before delegating.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscation.strings.runtime.StringDecoder;
import com.kwad.components.ad.reward.jshandler.LaunchPageJsHandler.LaunchInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import protect.encoded.text.cipher.core.StringCipher;

import org.json.JSONObject;

public final class RewardStateJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseRewardState((LaunchInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toRewardStateJson((LaunchInfo) jsonModel, jSONObject);
    }

    private static void parseRewardState(LaunchInfo launchInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optBoolean yields false when the key is absent or its value cannot be read as a boolean,
        // so a missing flag reads as false.
        launchInfo.usePresenter = jSONObject.optBoolean(StringCipher.decode(new byte[]{}, 52));
    }

    private static JSONObject toRewardStateJson(LaunchInfo launchInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only true is written, and parsing reads the omitted false back as false, so the value
        // survives a round trip.
        if (launchInfo.usePresenter) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 42), launchInfo.usePresenter);
        }
        return jSONObject;
    }
}
