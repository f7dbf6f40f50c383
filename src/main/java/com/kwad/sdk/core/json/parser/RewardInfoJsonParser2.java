/*
 * Moves the payload string of a RewardVerifyJsHandler.RewardVerifyResult between the model and a
 * JSONObject. readFields stops at a null object and otherwise stores the string, with an absent
 * key and a JSON null both giving an empty payload. writeFields adds the payload only when it is
 * non-empty and returns the object it wrote into.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.callback.RewardVerifyJsHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import text.decode.runtime.impl.core.StringDecoder;

import org.json.JSONObject;

public final class RewardInfoJsonParser2 implements JsonParser2 {

  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    // ClassCastException results if the model is not a RewardVerifyResult.
    readFields((RewardVerifyJsHandler.RewardVerifyResult) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeFields((RewardVerifyJsHandler.RewardVerifyResult) jsonModel, jSONObject);
  }

  private static void readFields(RewardVerifyJsHandler.RewardVerifyResult rewardVerifyResult, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }

    // optString returns an empty string when the key is absent.
    rewardVerifyResult.payload = jSONObject.optString(StringDecoder.decode(new byte[]{}, 8));
    if (JSONObject.NULL.toString().equals(rewardVerifyResult.payload)) {
      rewardVerifyResult.payload = "";
    }
  }

  private static JSONObject writeFields(RewardVerifyJsHandler.RewardVerifyResult rewardVerifyResult, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // An empty payload writes nothing, and parsing that output gives the same empty payload back.
    if (rewardVerifyResult.payload != null && !rewardVerifyResult.payload.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 133), rewardVerifyResult.payload);
    }

    return jSONObject;
  }
}
