/*
 * Converts the rewardType and rewardPoint ints of a RewardEvent to and from JSON, with the
 * interface methods casting the model and delegating to the static helpers. rewardType does not
 * follow the usual zero rule: it gets a computed fallback when read and is written without any
 * check.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.components.ad.reward.callback.RewardEvent;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class RewardInfoJsonParser3 implements JsonParser2 {

    private static void readFields(RewardEvent rewardEvent, JSONObject json) {
        if (json == null) {
            return;
        }
        // The fallback for a missing rewardType comes from parsing a helper string with new
        // Integer, which throws NumberFormatException if that text is not a decimal integer. The
        // parse runs on every call, even when the key is present.
        rewardEvent.rewardType = json.optInt(OO.oo0oOoOO(new byte[]{}, 170), new Integer(oo0oOoOO.oo0oOoOO(new byte[]{}, 97)).intValue());
        rewardEvent.rewardPoint = json.optInt(OO.oo0oOoOO(new byte[]{}, 116));
    }

    private static JSONObject writeFields(RewardEvent rewardEvent, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Written even when zero, since the reader falls back to a non-zero default
        JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 43), rewardEvent.rewardType);
        // rewardPoint follows the usual rule: it reads as 0 when absent and is left out on write
        // when 0.
        if (rewardEvent.rewardPoint != 0) {
            JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 28), rewardEvent.rewardPoint);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((RewardEvent) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((RewardEvent) jsonModel, json);
    }
}
