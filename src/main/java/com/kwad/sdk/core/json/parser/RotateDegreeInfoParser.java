/*
 * Converts an AdMatrixInfo.RotateDegreeInfo, two ints, to and from a JSONObject. The JsonParser2
 * methods cast the model and delegate to private helpers. Both values read as 0 when absent and
 * are written only when non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscation.strings.decode.KeyDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class RotateDegreeInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    parseInfo((AdMatrixInfo.RotateDegreeInfo) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return buildJson((AdMatrixInfo.RotateDegreeInfo) jsonModel, jsonObject);
  }

  private static void parseInfo(AdMatrixInfo.RotateDegreeInfo paramRotateDegreeInfo, JSONObject paramJSONObject) {
    // A null source leaves both ints unchanged.
    if (paramJSONObject == null)
      return; 
    // optInt without a fallback returns 0 for a missing or non-numeric value and truncates a
    // fractional number.
    paramRotateDegreeInfo.rotateDegree = paramJSONObject.optInt(KeyDecoder.decode(new byte[0], 147));
    paramRotateDegreeInfo.direction = paramJSONObject.optInt(KeyDecoder.decode(new byte[0], 152));
  }

  private static JSONObject buildJson(AdMatrixInfo.RotateDegreeInfo paramRotateDegreeInfo, JSONObject paramJSONObject) {
    JSONObject jSONObject = paramJSONObject;
    // Reuses the caller's object when supplied and returns it.
    if (paramJSONObject == null)
      jSONObject = new JSONObject(); 
    // Zeros are omitted, and reading the output restores them as 0 through optInt's default.
    if (paramRotateDegreeInfo.rotateDegree != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 67), paramRotateDegreeInfo.rotateDegree); 
    if (paramRotateDegreeInfo.direction != 0)
      JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[0], 56), paramRotateDegreeInfo.direction); 
    return jSONObject;
  }
}
