/*
 * Maps a CrashInfo to and from a JSONObject field by field: two ints, type and sdkType, and seven
 * strings. readFields leaves the model untouched for a null object. Otherwise it overwrites every
 * field, using 0 or an empty string for missing keys. writeFields adds to the given object, or to
 * a new one when it is null, only the fields that hold a non-zero or non-empty value. It returns
 * that object so callers can chain or nest it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.model.CrashInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.decode.util.TextDecoder;

import text.decode.runtime.impl.core.StringDecoder;

import org.json.JSONObject;

public final class CrashInfoJsonParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    // Throws ClassCastException for any model that is not a CrashInfo.
    readFields((CrashInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeFields((CrashInfo) jsonModel, jSONObject);
  }

  /**
   * A null object resets nothing, so values from an earlier parse stay in place.
   */
  private static void readFields(CrashInfo crashInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }

    // optInt gives 0 when the key is missing or its value cannot be read as a number.
    crashInfo.type = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 95));
    crashInfo.name = jSONObject.optString(TextDecoder.decode(new byte[]{}, 206));
    // A JSON null comes back through optString as the text "null". This check and the matching
    // ones below turn it into an empty string, so callers only need to test for emptiness.
    if (JSONObject.NULL.toString().equals(crashInfo.name)) {
      crashInfo.name = "";
    }
    crashInfo.tag = jSONObject.optString(TextDecoder.decode(new byte[]{}, 128));
    if (JSONObject.NULL.toString().equals(crashInfo.tag)) {
      crashInfo.tag = "";
    }
    // sdkType uses the same 0 default as type.
    crashInfo.sdkType = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 130));
    crashInfo.source = jSONObject.optString(TextDecoder.decode(new byte[]{}, 46));
    if (JSONObject.NULL.toString().equals(crashInfo.source)) {
      crashInfo.source = "";
    }
    crashInfo.category = jSONObject.optString(TextDecoder.decode(new byte[]{}, 251));
    if (JSONObject.NULL.toString().equals(crashInfo.category)) {
      crashInfo.category = "";
    }
    crashInfo.version = jSONObject.optString(StringDecoder.decode(new byte[]{}, 94));
    if (JSONObject.NULL.toString().equals(crashInfo.version)) {
      crashInfo.version = "";
    }
    crashInfo.buildInfo = jSONObject.optString(StringDecoder.decode(new byte[]{}, 192));
    if (JSONObject.NULL.toString().equals(crashInfo.buildInfo)) {
      crashInfo.buildInfo = "";
    }
    crashInfo.extra = jSONObject.optString(TextDecoder.decode(new byte[]{}, 117));
    if (JSONObject.NULL.toString().equals(crashInfo.extra)) {
      crashInfo.extra = "";
    }
  }

  private static JSONObject writeFields(CrashInfo crashInfo, JSONObject jSONObject) {
    // Callers can pass null and still get a populated object back.
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // Ints equal to 0 are left out. On parsing, an absent key gives 0 again, so the value survives
    // a round trip.
    if (crashInfo.type != 0) {
      JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 133), crashInfo.type);
    }
    // Null and empty strings are both skipped, and readFields turns an absent key back into an
    // empty string, not null.
    if (crashInfo.name != null && !crashInfo.name.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 167), crashInfo.name);
    }
    if (crashInfo.tag != null && !crashInfo.tag.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 180), crashInfo.tag);
    }
    if (crashInfo.sdkType != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 135), crashInfo.sdkType);
    }
    if (crashInfo.source != null && !crashInfo.source.equals("")) {
      JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 133), crashInfo.source);
    }
    if (crashInfo.category != null && !crashInfo.category.equals("")) {
      JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 203), crashInfo.category);
    }
    if (crashInfo.version != null && !crashInfo.version.equals("")) {
      JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 168), crashInfo.version);
    }
    if (crashInfo.buildInfo != null && !crashInfo.buildInfo.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 0), crashInfo.buildInfo);
    }
    if (crashInfo.extra != null && !crashInfo.extra.equals("")) {
      JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 81), crashInfo.extra);
    }

    return jSONObject;
  }
}
