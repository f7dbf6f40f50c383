package com.kwad.sdk.core.json.parser;

import com.stringcrypt.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.FeedSlideConf;
import com.kwad.sdk.utils.JsonUtils;

import stringcrypt.runtime.fallback.decode.core.FallbackStringDecoder;

import org.json.JSONObject;

public final class FeedSlideConfParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    readFeedSlideConf((FeedSlideConf) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeFeedSlideConf((FeedSlideConf) jsonModel, jSONObject);
  }

  private static void readFeedSlideConf(FeedSlideConf feedSlideConf, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    feedSlideConf.maxRange = jSONObject.optInt(FallbackStringDecoder.decode(new byte[]{}, 175));
    feedSlideConf.minRange = jSONObject.optInt(FallbackStringDecoder.decode(new byte[]{}, 17));
  }

  private static JSONObject writeFeedSlideConf(FeedSlideConf feedSlideConf, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    int i = feedSlideConf.maxRange;
    if (i != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 162), i);
    }
    int i2 = feedSlideConf.minRange;
    if (i2 != 0) {
      JsonUtils.putValue(jSONObject, FallbackStringDecoder.decode(new byte[]{}, 243), i2);
    }
    return jSONObject;
  }
}
