/*
 * Converts a RewardWebViewInfo, five strings, an int status, an int time type and a long duration,
 * to and from a JSONObject. parseJson and toJson cast the generic model and delegate to private
 * static helpers. Reading uses opt getters under runtime-decoded keys without explicit fallbacks,
 * so absent keys become "", 0 or 0L. Writing omits every field that holds one of those defaults,
 * and the output carries only non-default values. A round trip restores the same model because the
 * read defaults match the omitted values.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscation.strings.decode.KeyDecoder;
import com.kwad.components.ad.reward.monitor.RewardWebViewInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class RewardWebViewInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    // Any other JsonModel type makes this cast throw ClassCastException.
    parseInfo((RewardWebViewInfo) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return buildJson((RewardWebViewInfo) jsonModel, jsonObject);
  }

  private static void parseInfo(RewardWebViewInfo paramRewardWebViewInfo, JSONObject paramJSONObject) {
    // With a null source nothing is assigned and previous values remain.
    if (paramJSONObject == null)
      return; 
    paramRewardWebViewInfo.event = paramJSONObject.optString(KeyDecoder.decode(new byte[0], 89));
    // Each string field gets the same check: the text "null" that optString returns for a JSON
    // null is turned into "".
    if (JSONObject.NULL.toString().equals(paramRewardWebViewInfo.event))
      paramRewardWebViewInfo.event = ""; 
    paramRewardWebViewInfo.status = paramJSONObject.optInt(KeyDecoder.decode(new byte[0], 142));
    paramRewardWebViewInfo.url = paramJSONObject.optString(StringDecoder.decode(new byte[0], 12));
    if (JSONObject.NULL.toString().equals(paramRewardWebViewInfo.url))
      paramRewardWebViewInfo.url = ""; 
    paramRewardWebViewInfo.source = paramJSONObject.optString(StringDecoder.decode(new byte[0], 65));
    if (JSONObject.NULL.toString().equals(paramRewardWebViewInfo.source))
      paramRewardWebViewInfo.source = ""; 
    paramRewardWebViewInfo.sceneId = paramJSONObject.optString(KeyDecoder.decode(new byte[0], 188));
    if (JSONObject.NULL.toString().equals(paramRewardWebViewInfo.sceneId))
      paramRewardWebViewInfo.sceneId = ""; 
    paramRewardWebViewInfo.pageType = paramJSONObject.optString(StringDecoder.decode(new byte[0], 22));
    if (JSONObject.NULL.toString().equals(paramRewardWebViewInfo.pageType))
      paramRewardWebViewInfo.pageType = ""; 
    // optLong gives 0L for a missing key, and a non-integral number is truncated toward zero.
    paramRewardWebViewInfo.durationMs = paramJSONObject.optLong(StringDecoder.decode(new byte[0], 28));
    paramRewardWebViewInfo.timeType = paramJSONObject.optInt(KeyDecoder.decode(new byte[0], 145));
  }

  private static JSONObject buildJson(RewardWebViewInfo paramRewardWebViewInfo, JSONObject paramJSONObject) {
    JSONObject jSONObject = paramJSONObject;
    // When a target object is passed in, keys are added to it, replacing same-named entries, and
    // it is the object returned.
    if (paramJSONObject == null)
      jSONObject = new JSONObject(); 
    if (paramRewardWebViewInfo.event != null && !paramRewardWebViewInfo.event.equals(""))
      JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[0], 119), paramRewardWebViewInfo.event); 
    // Status 0 is not written, so a real status of 0 cannot be told apart from a missing one in
    // the output.
    if (paramRewardWebViewInfo.status != 0)
      JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[0], 96), paramRewardWebViewInfo.status); 
    if (paramRewardWebViewInfo.url != null && !paramRewardWebViewInfo.url.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 248), paramRewardWebViewInfo.url); 
    if (paramRewardWebViewInfo.source != null && !paramRewardWebViewInfo.source.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 34), paramRewardWebViewInfo.source); 
    if (paramRewardWebViewInfo.sceneId != null && !paramRewardWebViewInfo.sceneId.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 166), paramRewardWebViewInfo.sceneId); 
    if (paramRewardWebViewInfo.pageType != null && !paramRewardWebViewInfo.pageType.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 223), paramRewardWebViewInfo.pageType); 
    // durationMs is written through the long overload only when non-zero.
    if (paramRewardWebViewInfo.durationMs != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 167), paramRewardWebViewInfo.durationMs); 
    if (paramRewardWebViewInfo.timeType != 0)
      JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[0], 206), paramRewardWebViewInfo.timeType); 
    return jSONObject;
  }
}
