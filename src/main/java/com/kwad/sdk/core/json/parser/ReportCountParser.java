/*
 * Reads and writes a report count record's two counters, count and totalCount, as JSON ints
 * through the JsonParser2 interface. Reading leaves the record untouched on a null object and sets
 * a missing key to 0. Writing omits counters equal to 0, so a zero still reads back unchanged.
 */
package com.kwad.sdk.core.json.parser;

import com.secure.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.report.ReportCounter.ReportCountInfo;
import com.kwad.sdk.utils.JsonUtils;

import guard.runtime.strings.codec.impl.StringCipher;

import org.json.JSONObject;

public final class ReportCountParser implements JsonParser2 {
  private static void readFromJson(ReportCountInfo reportCountInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    reportCountInfo.count = json.optInt(StringDecoder.decode(new byte[0], 41));
    reportCountInfo.totalCount = json.optInt(StringCipher.decode(new byte[0], 236));
  }

  /**
   * Adds to the caller's object when it is non-null and returns that same instance; null input
   * yields a new object.
   */
  private static JSONObject writeToJson(ReportCountInfo reportCountInfo, JSONObject json) {
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    if (reportCountInfo.count != 0) {
      JsonUtils.putValue(result, StringCipher.decode(new byte[0], 124), reportCountInfo.count);
    }
    if (reportCountInfo.totalCount != 0) {
      JsonUtils.putValue(result, StringCipher.decode(new byte[0], 59), reportCountInfo.totalCount);
    }
    return result;
  }

  @Override
  public final void parseJson(JsonModel reportCountInfo, JSONObject json) {
    readFromJson((ReportCountInfo) reportCountInfo, json);
  }

  @Override
  public final JSONObject toJson(JsonModel reportCountInfo, JSONObject json) {
    return writeToJson((ReportCountInfo) reportCountInfo, json);
  }
}
