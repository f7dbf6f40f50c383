/*
 * Maps a report event record to and from JSON: two longs, two ints and one string. parseJson casts
 * the model and reads each field with opt defaults. toJson casts it and writes only non-default
 * fields into the given object or a new one. Because defaults are skipped on write and restored on
 * read, a zero or empty field round-trips unchanged.
 */
package com.kwad.sdk.core.json.parser;

import com.secure.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.report.ReportEventInfo;
import com.kwad.sdk.utils.JsonUtils;

import guard.runtime.strings.codec.impl.StringCipher;

import org.json.JSONObject;

public final class ReportEventParser implements JsonParser2 {
  private static void readFromJson(ReportEventInfo reportEventInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    // optLong reads a numeric value or numeric string as a long and falls back to 0 when the key
    // is missing or unconvertible.
    reportEventInfo.llsid = json.optLong(StringDecoder.decode(new byte[0], 86));
    reportEventInfo.creativeId = json.optLong(StringCipher.decode(new byte[0], 153));
    reportEventInfo.score = json.optInt(StringDecoder.decode(new byte[0], 176));
    reportEventInfo.rank = json.optInt(StringDecoder.decode(new byte[0], 44));
    reportEventInfo.source = json.optString(StringDecoder.decode(new byte[0], 107));
    // JSON null comes back from optString as the text "null", so it is folded to "" just like a
    // missing key.
    if (JSONObject.NULL.toString().equals(reportEventInfo.source)) {
      reportEventInfo.source = "";
    }
  }

  private static JSONObject writeToJson(ReportEventInfo reportEventInfo, JSONObject json) {
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    if (reportEventInfo.llsid != 0) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 252), reportEventInfo.llsid);
    }
    if (reportEventInfo.creativeId != 0) {
      JsonUtils.putValue(result, StringCipher.decode(new byte[0], 252), reportEventInfo.creativeId);
    }
    if (reportEventInfo.score != 0) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 76), reportEventInfo.score);
    }
    if (reportEventInfo.rank != 0) {
      JsonUtils.putValue(result, StringCipher.decode(new byte[0], 77), reportEventInfo.rank);
    }
    if (reportEventInfo.source != null && !reportEventInfo.source.equals("")) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 217), reportEventInfo.source);
    }
    return result;
  }

  @Override
  public final void parseJson(JsonModel reportEventInfo, JSONObject json) {
    readFromJson((ReportEventInfo) reportEventInfo, json);
  }

  @Override
  public final JSONObject toJson(JsonModel reportEventInfo, JSONObject json) {
    return writeToJson((ReportEventInfo) reportEventInfo, json);
  }
}
