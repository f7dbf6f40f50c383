/*
 * Reads and writes the single text field of an AdStyleInfo.ExposeTagInfo against a JSONObject.
 * parseJson and toJson cast the model and delegate. Reading fills the model in place, and writing
 * leaves out empty text.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.decode.util.TextDecoder;

import text.decode.runtime.impl.core.StringDecoder;

import org.json.JSONObject;

public final class ExposeTagInfoJsonParser implements JsonParser2 {

  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    readFields((AdStyleInfo.ExposeTagInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeFields((AdStyleInfo.ExposeTagInfo) jsonModel, jSONObject);
  }

  private static void readFields(AdStyleInfo.ExposeTagInfo exposeTagInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }

    // A missing key gives an empty string here.
    exposeTagInfo.text = jSONObject.optString(TextDecoder.decode(new byte[]{}, 57));
    // A JSON null arrives as the text "null" and is mapped to an empty string.
    if (JSONObject.NULL.toString().equals(exposeTagInfo.text)) {
      exposeTagInfo.text = "";
    }
  }

  private static JSONObject writeFields(AdStyleInfo.ExposeTagInfo exposeTagInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // Null or empty text adds no key, so the returned object may stay empty.
    if (exposeTagInfo.text != null && !exposeTagInfo.text.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 109), exposeTagInfo.text);
    }

    return jSONObject;
  }
}
