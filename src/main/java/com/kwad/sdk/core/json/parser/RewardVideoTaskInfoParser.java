/*
 * Converts an AdMatrixInfo.RewardVideoTaskInfo to and from a JSONObject. parseJson and toJson cast
 * the generic model and delegate to private static helpers. Reading takes one string and four ints
 * under runtime-decoded keys, each int with a decoded fallback. Writing puts the string back only
 * when non-empty and the ints unconditionally.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscation.strings.decode.KeyDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class RewardVideoTaskInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    // A model of any other type makes this cast throw ClassCastException.
    parseInfo((AdMatrixInfo.RewardVideoTaskInfo) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return buildJson((AdMatrixInfo.RewardVideoTaskInfo) jsonModel, jsonObject);
  }

  private static void parseInfo(AdMatrixInfo.RewardVideoTaskInfo paramRewardVideoTaskInfo, JSONObject paramJSONObject) {
    // A null source leaves the model unchanged.
    if (paramJSONObject == null)
      return; 
    paramRewardVideoTaskInfo.templateId = paramJSONObject.optString(KeyDecoder.decode(new byte[0], 198));
    // Maps the "null" text that optString gives for a JSON null back to "", matching the result
    // for a missing key.
    if (JSONObject.NULL.toString().equals(paramRewardVideoTaskInfo.templateId))
      paramRewardVideoTaskInfo.templateId = ""; 
    // Every fallback is parsed from a decoded string with new Integer on each call, so an
    // unparsable fallback would throw here even when the key exists.
    paramRewardVideoTaskInfo.showTime = paramJSONObject.optInt(StringDecoder.decode(new byte[0], 149), (new Integer(StringDecoder.decode(new byte[0], 92))).intValue());
    paramRewardVideoTaskInfo.duration = paramJSONObject.optInt(KeyDecoder.decode(new byte[0], 139), (new Integer(StringDecoder.decode(new byte[0], 40))).intValue());
    paramRewardVideoTaskInfo.taskType = paramJSONObject.optInt(StringDecoder.decode(new byte[0], 209), (new Integer(StringDecoder.decode(new byte[0], 129))).intValue());
    paramRewardVideoTaskInfo.thresholdTime = paramJSONObject.optInt(KeyDecoder.decode(new byte[0], 212), (new Integer(StringDecoder.decode(new byte[0], 248))).intValue());
  }

  private static JSONObject buildJson(AdMatrixInfo.RewardVideoTaskInfo paramRewardVideoTaskInfo, JSONObject paramJSONObject) {
    JSONObject jSONObject = paramJSONObject;
    // Reuses the caller's object when given, overwriting same-named keys, and returns it.
    if (paramJSONObject == null)
      jSONObject = new JSONObject(); 
    // A null or empty templateId is omitted; reading the output gives "" again.
    if (paramRewardVideoTaskInfo.templateId != null && !paramRewardVideoTaskInfo.templateId.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 140), paramRewardVideoTaskInfo.templateId); 
    // The four ints are always written, so zeros survive a round trip rather than falling back to
    // the read-side defaults.
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 31), paramRewardVideoTaskInfo.showTime);
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 211), paramRewardVideoTaskInfo.duration);
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 66), paramRewardVideoTaskInfo.taskType);
    JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[0], 132), paramRewardVideoTaskInfo.thresholdTime);
    return jSONObject;
  }
}
