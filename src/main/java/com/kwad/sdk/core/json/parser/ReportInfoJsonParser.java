/*
 * Converts the single string value of a ReportInfo to and from a JSONObject. Parsing a null object
 * changes nothing. Serializing writes the value only when it is non-empty, into the given object
 * or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.report.ReportInfo;
import com.kwad.sdk.utils.JsonUtils;

import text.decode.runtime.impl.core.StringDecoder;

import org.json.JSONObject;

public final class ReportInfoJsonParser implements JsonParser2 {

  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    // Any model other than a ReportInfo makes this cast throw ClassCastException.
    readFields((ReportInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeFields((ReportInfo) jsonModel, jSONObject);
  }

  private static void readFields(ReportInfo reportInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }

    reportInfo.value = jSONObject.optString(StringDecoder.decode(new byte[]{}, 120));
    // Both a JSON null and the literal string "null" end up as an empty value.
    if (JSONObject.NULL.toString().equals(reportInfo.value)) {
      reportInfo.value = "";
    }
  }

  private static JSONObject writeFields(ReportInfo reportInfo, JSONObject jSONObject) {
    // A null target is replaced, so the method never returns null.
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    if (reportInfo.value != null && !reportInfo.value.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 50), reportInfo.value);
    }

    return jSONObject;
  }
}
