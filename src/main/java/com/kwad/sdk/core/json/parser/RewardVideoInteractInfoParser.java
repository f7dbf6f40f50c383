/*
 * Converts an AdMatrixInfo.RewardVideoInteractInfo to and from a JSONObject. The JsonParser2
 * methods cast the generic JsonModel and hand it to two private static helpers. On read, scalar
 * fields are filled with optString/optInt under keys produced at runtime by StringDecoder and
 * KeyDecoder, and a fresh StyleInfo parses its own nested object. On write, each field is put
 * back, empty strings and a zero style are left out, and styleInfo is nested through
 * JsonUtils.putJsonModel. Read and write keys come from separate decode calls, so each side has to
 * be changed on its own.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscation.strings.decode.KeyDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class RewardVideoInteractInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    // The cast throws ClassCastException for any other model type, so this parser must only be
    // registered for RewardVideoInteractInfo.
    parseInfo((AdMatrixInfo.RewardVideoInteractInfo) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return buildJson((AdMatrixInfo.RewardVideoInteractInfo) jsonModel, jsonObject);
  }

  private static void parseInfo(AdMatrixInfo.RewardVideoInteractInfo paramRewardVideoInteractInfo, JSONObject paramJSONObject) {
    // A null source returns early and leaves every field untouched, including any existing
    // styleInfo.
    if (paramJSONObject == null)
      return; 
    paramRewardVideoInteractInfo.templateId = paramJSONObject.optString(StringDecoder.decode(new byte[0], 107));
    // optString returns the text "null" for a JSON null value and "" for a missing key, so this
    // comparison makes both cases come out as "".
    if (JSONObject.NULL.toString().equals(paramRewardVideoInteractInfo.templateId))
      paramRewardVideoInteractInfo.templateId = ""; 
    // The fallback is built with new Integer from a decoded string on every call, even when the
    // key is present. A fallback that does not parse as an int throws NumberFormatException.
    // optInt uses the fallback when the key is absent or its value cannot be coerced to a number.
    paramRewardVideoInteractInfo.showTime = paramJSONObject.optInt(StringDecoder.decode(new byte[0], 61), (new Integer(StringDecoder.decode(new byte[0], 108))).intValue());
    paramRewardVideoInteractInfo.duration = paramJSONObject.optInt(KeyDecoder.decode(new byte[0], 131), (new Integer(KeyDecoder.decode(new byte[0], 222))).intValue());
    paramRewardVideoInteractInfo.rewardTime = paramJSONObject.optInt(StringDecoder.decode(new byte[0], 104), (new Integer(KeyDecoder.decode(new byte[0], 235))).intValue());
    paramRewardVideoInteractInfo.intervalShow = paramJSONObject.optInt(StringDecoder.decode(new byte[0], 132), (new Integer(KeyDecoder.decode(new byte[0], 230))).intValue());
    paramRewardVideoInteractInfo.dayMaxLimit = paramJSONObject.optInt(KeyDecoder.decode(new byte[0], 15), (new Integer(StringDecoder.decode(new byte[0], 57))).intValue());
    // There is no explicit fallback here, so a missing style reads as 0, which buildJson treats as
    // unset and omits.
    paramRewardVideoInteractInfo.style = paramJSONObject.optInt(KeyDecoder.decode(new byte[0], 23));
    paramRewardVideoInteractInfo.successfulMsg = paramJSONObject.optString(KeyDecoder.decode(new byte[0], 165));
    if (JSONObject.NULL.toString().equals(paramRewardVideoInteractInfo.successfulMsg))
      paramRewardVideoInteractInfo.successfulMsg = ""; 
    paramRewardVideoInteractInfo.errorMsg = paramJSONObject.optString(KeyDecoder.decode(new byte[0], 151));
    if (JSONObject.NULL.toString().equals(paramRewardVideoInteractInfo.errorMsg))
      paramRewardVideoInteractInfo.errorMsg = ""; 
    // A new StyleInfo replaces any earlier one on each parse. optJSONObject hands it null when the
    // key is missing or not an object.
    paramRewardVideoInteractInfo.styleInfo = new AdMatrixInfo.StyleInfo();
    paramRewardVideoInteractInfo.styleInfo.parseJson(paramJSONObject.optJSONObject(KeyDecoder.decode(new byte[0], 40)));
  }

  private static JSONObject buildJson(AdMatrixInfo.RewardVideoInteractInfo paramRewardVideoInteractInfo, JSONObject paramJSONObject) {
    JSONObject jSONObject = paramJSONObject;
    // Without a target a new object is created; otherwise entries are added into the caller's
    // object, overwriting same-named keys, and that instance is returned.
    if (paramJSONObject == null)
      jSONObject = new JSONObject(); 
    // Null or empty strings are skipped, and parsing the output restores them as "" through
    // optString's missing-key default.
    if (paramRewardVideoInteractInfo.templateId != null && !paramRewardVideoInteractInfo.templateId.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 219), paramRewardVideoInteractInfo.templateId); 
    // These five ints are written even when 0. Unlike style, a zero here is kept on a round trip
    // instead of being replaced by the read-side fallback.
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 240), paramRewardVideoInteractInfo.showTime);
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 244), paramRewardVideoInteractInfo.duration);
    JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[0], 82), paramRewardVideoInteractInfo.rewardTime);
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 111), paramRewardVideoInteractInfo.intervalShow);
    JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[0], 78), paramRewardVideoInteractInfo.dayMaxLimit);
    if (paramRewardVideoInteractInfo.style != 0)
      JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[0], 153), paramRewardVideoInteractInfo.style); 
    if (paramRewardVideoInteractInfo.successfulMsg != null && !paramRewardVideoInteractInfo.successfulMsg.equals(""))
      JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[0], 88), paramRewardVideoInteractInfo.successfulMsg); 
    if (paramRewardVideoInteractInfo.errorMsg != null && !paramRewardVideoInteractInfo.errorMsg.equals(""))
      JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[0], 191), paramRewardVideoInteractInfo.errorMsg); 
    // styleInfo is serialized through its own JsonModel logic as a nested object.
    JsonUtils.putJsonModel(jSONObject, KeyDecoder.decode(new byte[0], 16), paramRewardVideoInteractInfo.styleInfo);
    return jSONObject;
  }
}
