package com.kwad.sdk.core.json.parser;

import com.stringcrypt.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class FullScreenVideoInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    readFullScreenVideoInfo((AdInfo.FullScreenVideoInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeFullScreenVideoInfo((AdInfo.FullScreenVideoInfo) jsonModel, jSONObject);
  }

  private static void readFullScreenVideoInfo(AdInfo.FullScreenVideoInfo fullScreenVideoInfo,
      JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    fullScreenVideoInfo.fullScreenEndCardSwitch = jSONObject.optBoolean(StringDecoder.decode(new
        byte[]{}, 230));
  }

  private static JSONObject writeFullScreenVideoInfo(AdInfo.FullScreenVideoInfo fullScreenVideoInfo,
      JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    boolean z = fullScreenVideoInfo.fullScreenEndCardSwitch;
    if (z) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 186), z);
    }
    return jSONObject;
  }
}
