package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import stringcrypt.runtime.fallback.decode.core.FallbackStringDecoder;

import org.json.JSONObject;

public final class FullScreenInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    readFullScreenInfo((AdMatrixInfo.FullScreenInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeFullScreenInfo((AdMatrixInfo.FullScreenInfo) jsonModel, jSONObject);
  }

  private static void readFullScreenInfo(AdMatrixInfo.FullScreenInfo fullScreenInfo,
                                         JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    fullScreenInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
    fullScreenInfo.interactionInfo.parseJson(jSONObject.optJSONObject(
        FallbackStringDecoder.decode(new byte[]{}, 86)));
  }

  private static JSONObject writeFullScreenInfo(AdMatrixInfo.FullScreenInfo fullScreenInfo,
                                                JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    JsonUtils.putJsonModel(jSONObject,
        FallbackStringDecoder.decode(new byte[]{}, 4), fullScreenInfo.interactionInfo);
    return jSONObject;
  }
}
