package com.kwad.sdk.core.json.parser;

import com.stringcrypt.runtime.decode.StringDecoder;
import com.kwad.components.ad.feed.monitor.FeedWebViewInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringcrypt.runtime.fallback.decode.core.FallbackStringDecoder;

import org.json.JSONObject;

public final class FeedWebViewInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    readFeedWebViewInfo((FeedWebViewInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeFeedWebViewInfo((FeedWebViewInfo) jsonModel, jSONObject);
  }

  private static void readFeedWebViewInfo(FeedWebViewInfo feedWebViewInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    feedWebViewInfo.event = jSONObject.optString(FallbackStringDecoder.decode(new byte[]{}, 202));
    if (JSONObject.NULL.toString().equals(feedWebViewInfo.event)) {
      feedWebViewInfo.event = "";
    }
    feedWebViewInfo.url = jSONObject.optString(FallbackStringDecoder.decode(new byte[]{}, 88));
    if (JSONObject.NULL.toString().equals(feedWebViewInfo.url)) {
      feedWebViewInfo.url = "";
    }
    feedWebViewInfo.sceneId = jSONObject.optString(FallbackStringDecoder.decode(new byte[]{},
        123));
    if (JSONObject.NULL.toString().equals(feedWebViewInfo.sceneId)) {
      feedWebViewInfo.sceneId = "";
    }
    feedWebViewInfo.durationMs = jSONObject.optLong(FallbackStringDecoder.decode(new byte[]{},
        188));
    feedWebViewInfo.timeType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 171));
  }

  private static JSONObject writeFeedWebViewInfo(FeedWebViewInfo feedWebViewInfo,
      JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    String str = feedWebViewInfo.event;
    if (str != null && !str.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 115),
          feedWebViewInfo.event);
    }
    String str2 = feedWebViewInfo.url;
    if (str2 != null && !str2.equals("")) {
      JsonUtils.putValue(jSONObject, FallbackStringDecoder.decode(new byte[]{}, 14),
          feedWebViewInfo.url);
    }
    String str3 = feedWebViewInfo.sceneId;
    if (str3 != null && !str3.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 115),
          feedWebViewInfo.sceneId);
    }
    long j = feedWebViewInfo.durationMs;
    if (j != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 189), j);
    }
    int i = feedWebViewInfo.timeType;
    if (i != 0) {
      JsonUtils.putValue(jSONObject, FallbackStringDecoder.decode(new byte[]{}, 115), i);
    }
    return jSONObject;
  }
}
