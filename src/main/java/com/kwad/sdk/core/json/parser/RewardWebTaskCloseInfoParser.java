/*
 * Converts an AdMatrixInfo.RewardWebTaskCloseInfo, a template id plus one int, to and from a
 * JSONObject. The JsonParser2 methods cast the model and delegate to private helpers. Both fields
 * are omitted on write when they hold the values a read produces for missing keys.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscation.strings.decode.KeyDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class RewardWebTaskCloseInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    parseInfo((AdMatrixInfo.RewardWebTaskCloseInfo) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return buildJson((AdMatrixInfo.RewardWebTaskCloseInfo) jsonModel, jsonObject);
  }

  private static void parseInfo(AdMatrixInfo.RewardWebTaskCloseInfo paramRewardWebTaskCloseInfo, JSONObject paramJSONObject) {
    // A null source is ignored and the model keeps its values.
    if (paramJSONObject == null)
      return; 
    paramRewardWebTaskCloseInfo.templateId = paramJSONObject.optString(StringDecoder.decode(new byte[0], 57));
    // optString yields "null" for a JSON null, so that text is normalised to "", the same as a
    // missing key.
    if (JSONObject.NULL.toString().equals(paramRewardWebTaskCloseInfo.templateId))
      paramRewardWebTaskCloseInfo.templateId = ""; 
    // optInt without a fallback gives 0 for a missing or non-numeric value.
    paramRewardWebTaskCloseInfo.webConfirmCardType = paramJSONObject.optInt(StringDecoder.decode(new byte[0], 82));
  }

  private static JSONObject buildJson(AdMatrixInfo.RewardWebTaskCloseInfo paramRewardWebTaskCloseInfo, JSONObject paramJSONObject) {
    JSONObject jSONObject = paramJSONObject;
    // The caller's object is reused and returned when supplied; otherwise a new one is made.
    if (paramJSONObject == null)
      jSONObject = new JSONObject(); 
    if (paramRewardWebTaskCloseInfo.templateId != null && !paramRewardWebTaskCloseInfo.templateId.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 85), paramRewardWebTaskCloseInfo.templateId); 
    // A zero card type is left out, and reading it back yields 0 again through optInt's default.
    if (paramRewardWebTaskCloseInfo.webConfirmCardType != 0)
      JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[0], 215), paramRewardWebTaskCloseInfo.webConfirmCardType); 
    return jSONObject;
  }
}
