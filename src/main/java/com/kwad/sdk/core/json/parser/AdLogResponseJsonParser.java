/*
 * Converts an AdLogReporter.ResultStatus between a JSONObject and its code and msg fields.
 * parseJson and toJson only cast the model and delegate to readFields and writeFields. Reading
 * fills the fields in place, and writing leaves out a zero code or an empty msg.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.utils.JsonUtils;
import com.text.decode.util.TextDecoder;

import text.decode.runtime.impl.core.StringDecoder;

import org.json.JSONObject;

public final class AdLogResponseJsonParser implements JsonParser2 {

  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    // The cast throws ClassCastException if the model is any other JsonModel type.
    readFields((AdLogReporter.ResultStatus) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeFields((AdLogReporter.ResultStatus) jsonModel, jSONObject);
  }

  private static void readFields(AdLogReporter.ResultStatus resultStatus, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }

    resultStatus.code = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 47));
    resultStatus.msg = jSONObject.optString(StringDecoder.decode(new byte[]{}, 104));
    // optString yields the text "null" for a JSON null value, so that value becomes an empty msg,
    // and so does a real "null" string.
    if (JSONObject.NULL.toString().equals(resultStatus.msg)) {
      resultStatus.msg = "";
    }
  }

  private static JSONObject writeFields(AdLogReporter.ResultStatus resultStatus, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // optInt also returns zero for a missing key, so leaving it out loses nothing when the object
    // is read back.
    if (resultStatus.code != 0) {
      JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 150), resultStatus.code);
    }
    if (resultStatus.msg != null && !resultStatus.msg.equals("")) {
      JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 250), resultStatus.msg);
    }

    return jSONObject;
  }
}
