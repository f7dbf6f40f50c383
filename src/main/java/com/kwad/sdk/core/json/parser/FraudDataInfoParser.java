package com.kwad.sdk.core.json.parser;

import com.stringcrypt.runtime.decode.StringDecoder;
import com.kwad.components.ad.reward.model.RewardFraudVerifyRespInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringcrypt.runtime.fallback.decode.core.FallbackStringDecoder;

import org.json.JSONObject;

public final class FraudDataInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    readFraudDataInfo((RewardFraudVerifyRespInfo.FraudDataInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeFraudDataInfo((RewardFraudVerifyRespInfo.FraudDataInfo) jsonModel, jSONObject);
  }

  private static void readFraudDataInfo(RewardFraudVerifyRespInfo.FraudDataInfo fraudDataInfo,
      JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    fraudDataInfo.fraud = jSONObject.optBoolean(FallbackStringDecoder.decode(new byte[]{}, 182));
    fraudDataInfo.code = jSONObject.optInt(FallbackStringDecoder.decode(new byte[]{}, 45));
  }

  private static JSONObject writeFraudDataInfo(RewardFraudVerifyRespInfo.FraudDataInfo fraudDataInfo,
      JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    boolean z = fraudDataInfo.fraud;
    if (z) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 189), z);
    }
    int i = fraudDataInfo.code;
    if (i != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 243), i);
    }
    return jSONObject;
  }
}
