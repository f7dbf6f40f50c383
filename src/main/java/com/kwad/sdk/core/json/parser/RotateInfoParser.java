/*
 * Converts an AdMatrixInfo.RotateInfo to and from a JSONObject. It holds two strings, a
 * DownloadTexts, three RotateDegreeInfo values x, y and z, and an enable flag. Reading creates a
 * fresh instance for each nested model and lets it parse its own sub-object. Writing nests those
 * models through JsonUtils.putJsonModel and leaves out empty strings and a false flag.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscation.strings.decode.KeyDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class RotateInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    // The cast throws ClassCastException for any model that is not a RotateInfo.
    parseInfo((AdMatrixInfo.RotateInfo) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return buildJson((AdMatrixInfo.RotateInfo) jsonModel, jsonObject);
  }

  private static void parseInfo(AdMatrixInfo.RotateInfo paramRotateInfo, JSONObject paramJSONObject) {
    // A null source returns before any nested model is replaced.
    if (paramJSONObject == null)
      return; 
    paramRotateInfo.title = paramJSONObject.optString(StringDecoder.decode(new byte[0], 20));
    // Turns the "null" text that optString returns for a JSON null into "", matching the result
    // for a missing key.
    if (JSONObject.NULL.toString().equals(paramRotateInfo.title))
      paramRotateInfo.title = ""; 
    paramRotateInfo.subTitle = paramJSONObject.optString(StringDecoder.decode(new byte[0], 248));
    if (JSONObject.NULL.toString().equals(paramRotateInfo.subTitle))
      paramRotateInfo.subTitle = ""; 
    // Each nested model is replaced on every parse, and its parseJson receives null when the key
    // is missing or not a JSON object.
    paramRotateInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
    paramRotateInfo.downloadTexts.parseJson(paramJSONObject.optJSONObject(KeyDecoder.decode(new byte[0], 181)));
    // x, y and z are three independent RotateDegreeInfo instances read from separate keys. Each
    // follows RotateDegreeInfoParser's rule that absent values read as 0.
    paramRotateInfo.x = new AdMatrixInfo.RotateDegreeInfo();
    paramRotateInfo.x.parseJson(paramJSONObject.optJSONObject(StringDecoder.decode(new byte[0], 60)));
    paramRotateInfo.y = new AdMatrixInfo.RotateDegreeInfo();
    paramRotateInfo.y.parseJson(paramJSONObject.optJSONObject(KeyDecoder.decode(new byte[0], 139)));
    paramRotateInfo.z = new AdMatrixInfo.RotateDegreeInfo();
    paramRotateInfo.z.parseJson(paramJSONObject.optJSONObject(StringDecoder.decode(new byte[0], 180)));
    // optBoolean gives false when the key is missing. It also accepts the strings "true" or
    // "false" in any case.
    paramRotateInfo.enable = paramJSONObject.optBoolean(StringDecoder.decode(new byte[0], 36));
  }

  private static JSONObject buildJson(AdMatrixInfo.RotateInfo paramRotateInfo, JSONObject paramJSONObject) {
    JSONObject jSONObject = paramJSONObject;
    // When the caller supplies an object it is filled and returned; otherwise a new one is
    // created.
    if (paramJSONObject == null)
      jSONObject = new JSONObject(); 
    if (paramRotateInfo.title != null && !paramRotateInfo.title.equals(""))
      JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[0], 159), paramRotateInfo.title); 
    if (paramRotateInfo.subTitle != null && !paramRotateInfo.subTitle.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 124), paramRotateInfo.subTitle); 
    // The nested models are written through their own JsonModel serialization, in the same order
    // as they are read.
    JsonUtils.putJsonModel(jSONObject, KeyDecoder.decode(new byte[0], 170), paramRotateInfo.downloadTexts);
    JsonUtils.putJsonModel(jSONObject, KeyDecoder.decode(new byte[0], 147), paramRotateInfo.x);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[0], 138), paramRotateInfo.y);
    JsonUtils.putJsonModel(jSONObject, KeyDecoder.decode(new byte[0], 179), paramRotateInfo.z);
    // Only true is written, and reading the output restores false through optBoolean's default.
    if (paramRotateInfo.enable)
      JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[0], 155), paramRotateInfo.enable); 
    return jSONObject;
  }
}
