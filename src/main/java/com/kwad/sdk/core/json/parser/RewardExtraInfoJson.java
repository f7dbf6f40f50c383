/*
 * Reads and writes the two numeric fields of a RewardExtraInfo against a JSONObject for the
 * JsonParser2 interface. The public overrides cast the generic model and hand off to private
 * static helpers, so a model of any other type fails with ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.components.ad.reward.model.RewardExtraInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class RewardExtraInfoJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((RewardExtraInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((RewardExtraInfo) model, json);
    }

    private static void parseJson(RewardExtraInfo rewardExtraInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A null json leaves the model untouched, and absent keys read as 0 through optLong and
        // optInt.
        rewardExtraInfo.extraId = json.optLong(OO.oo0oOoOO(new byte[]{}, 2));
        rewardExtraInfo.extraType = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 186));
    }

    private static JSONObject toJson(RewardExtraInfo rewardExtraInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        long extraId = rewardExtraInfo.extraId;
        // Zero values are skipped, so a model with both fields at 0 yields an empty new object or
        // the caller's object with nothing added.
        if (extraId != 0) {
            JsonUtils.putValue(result, OO.oo0oOoOO(new byte[]{}, 190), extraId);
        }
        int extraType = rewardExtraInfo.extraType;
        if (extraType != 0) {
            JsonUtils.putValue(result, OO.oo0oOoOO(new byte[]{}, 179), extraType);
            return result;
        }
        return result;
    }
}
