package com.kwad.sdk.core.json.parser;

import com.stringcrypt.runtime.decode.StringDecoder;
import com.kwad.components.ad.feed.monitor.FeedPageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import stringcrypt.runtime.fallback.decode.core.FallbackStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedPageInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    readFeedPageInfo((FeedPageInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeFeedPageInfo((FeedPageInfo) jsonModel, jSONObject);
  }

  private static void readFeedPageInfo(FeedPageInfo feedPageInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    feedPageInfo.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 149));
    feedPageInfo.loadStatus = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 198));
    feedPageInfo.adNum = jSONObject.optInt(FallbackStringDecoder.decode(new byte[]{}, 18));
    feedPageInfo.type = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 178));
    feedPageInfo.loadType =
        jSONObject.optLong(StringDecoder.decode(new byte[]{}, 166));
    feedPageInfo.loadDataDuration = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 250));
    feedPageInfo.resourceLoadDuration = jSONObject.optLong(StringDecoder.decode(new byte[]{},
        54));
    feedPageInfo.materialType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 57));
    feedPageInfo.materialUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, 193));
    if (JSONObject.NULL.toString().equals(feedPageInfo.materialUrl)) {
      feedPageInfo.materialUrl = "";
    }
    feedPageInfo.renderDuration = jSONObject.optLong(FallbackStringDecoder.decode(new byte[]{},
        105));
    feedPageInfo.renderType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 179));
    feedPageInfo.expectedRenderType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 75));
    feedPageInfo.convertDuration = jSONObject.optLong(FallbackStringDecoder.decode(new byte[]{},
        128));
    feedPageInfo.extMsg = jSONObject.optString(FallbackStringDecoder.decode(new byte[]{}, 201));
    if (JSONObject.NULL.toString().equals(feedPageInfo.extMsg)) {
      feedPageInfo.extMsg = "";
    }
    feedPageInfo.abParams = jSONObject.optString(StringDecoder.decode(new byte[]{}, 123));
    if (JSONObject.NULL.toString().equals(feedPageInfo.abParams)) {
      feedPageInfo.abParams = "";
    }
    feedPageInfo.callbackType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 167));
    feedPageInfo.materialInfoList = new ArrayList<>();
    JSONArray optJSONArray = jSONObject.optJSONArray(FallbackStringDecoder.decode(new byte[]{},
        210));
    if (optJSONArray != null) {
      for (int i = 0; i < optJSONArray.length(); i++) {
        FeedPageInfo.MaterialInfo materialInfo = new FeedPageInfo.MaterialInfo();
        materialInfo.parseJson(optJSONArray.optJSONObject(i));
        feedPageInfo.materialInfoList.add(materialInfo);
      }
    }
  }

  private static JSONObject writeFeedPageInfo(FeedPageInfo feedPageInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    int i = feedPageInfo.status;
    if (i != 0) {
      JsonUtils.putValue(jSONObject, FallbackStringDecoder.decode(new byte[]{}, 172), i);
    }
    int i2 = feedPageInfo.loadStatus;
    if (i2 != 0) {
      JsonUtils.putValue(jSONObject, FallbackStringDecoder.decode(new byte[]{}, 236), i2);
    }
    int i3 = feedPageInfo.adNum;
    if (i3 != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 153), i3);
    }
    int i4 = feedPageInfo.type;
    if (i4 != 0) {
      JsonUtils.putValue(jSONObject, FallbackStringDecoder.decode(new byte[]{}, 19), i4);
    }
    long j = feedPageInfo.loadType;
    if (j != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 184), j);
    }
    long j2 = feedPageInfo.loadDataDuration;
    if (j2 != 0) {
      JsonUtils.putValue(jSONObject, FallbackStringDecoder.decode(new byte[]{}, 153), j2);
    }
    long j3 = feedPageInfo.resourceLoadDuration;
    if (j3 != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 73), j3);
    }
    int i5 = feedPageInfo.materialType;
    if (i5 != 0) {
      JsonUtils.putValue(jSONObject, FallbackStringDecoder.decode(new byte[]{}, 200), i5);
    }
    String str = feedPageInfo.materialUrl;
    if (str != null && !str.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 18),
          feedPageInfo.materialUrl);
    }
    long j4 = feedPageInfo.renderDuration;
    if (j4 != 0) {
      JsonUtils.putValue(jSONObject, FallbackStringDecoder.decode(new byte[]{}, 55), j4);
    }
    int i6 = feedPageInfo.renderType;
    if (i6 != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 207), i6);
    }
    int i7 = feedPageInfo.expectedRenderType;
    if (i7 != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 76), i7);
    }
    long j5 = feedPageInfo.convertDuration;
    if (j5 != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 80), j5);
    }
    String str2 = feedPageInfo.extMsg;
    if (str2 != null && !str2.equals("")) {
      JsonUtils.putValue(jSONObject, FallbackStringDecoder.decode(new byte[]{}, 179),
          feedPageInfo.extMsg);
    }
    String str3 = feedPageInfo.abParams;
    if (str3 != null && !str3.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 116),
          feedPageInfo.abParams);
    }
    int i8 = feedPageInfo.callbackType;
    if (i8 != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 67), i8);
    }
    JsonUtils.putValue(jSONObject, FallbackStringDecoder.decode(new byte[]{}, 74),
        feedPageInfo.materialInfoList);
    return jSONObject;
  }
}
