/*
 * Copies an ad log extra builder's fields to and from org.json objects for the JsonParser2
 * interface. parseJson casts the model and fills each field from a key named by a decode call.
 * toJson casts it and writes the fields into the given object or a new one. Reading tolerates
 * absent keys through opt defaults. Writing leaves out fields that hold their type's default, so
 * the output stays sparse.
 */
package com.kwad.sdk.core.json.parser;

import com.secure.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.adlog.AdLogExtra;
import com.kwad.sdk.utils.JsonUtils;

import guard.runtime.strings.codec.impl.StringCipher;

import org.json.JSONObject;

public final class AdTemplateParser2 implements JsonParser2 {
  /**
   * A null object returns at once and leaves every builder field as it was. Otherwise each listed
   * field is overwritten: missing or unconvertible int keys become 0 and missing string keys
   * become "".
   */
  private static void readFromJson(AdLogExtra.AdLogExtraBuilder adLogExtraBuilder, JSONObject json) {
    if (json == null) {
      return;
    }
    adLogExtraBuilder.extraType = json.optInt(StringCipher.decode(new byte[0], 1));
    adLogExtraBuilder.templateId = json.optString(StringDecoder.decode(new byte[0], 167));
    // optString returns the text "null" when the key holds JSON null, so this maps that case, and
    // a literal "null" string, to "", the same result as an absent key.
    if (JSONObject.NULL.toString().equals(adLogExtraBuilder.templateId)) {
      adLogExtraBuilder.templateId = "";
    }
    adLogExtraBuilder.extraName = json.optString(StringDecoder.decode(new byte[0], 2));
    if (JSONObject.NULL.toString().equals(adLogExtraBuilder.extraName)) {
      adLogExtraBuilder.extraName = "";
    }
    adLogExtraBuilder.extraValue = json.optString(StringDecoder.decode(new byte[0], 225));
    if (JSONObject.NULL.toString().equals(adLogExtraBuilder.extraValue)) {
      adLogExtraBuilder.extraValue = "";
    }
    adLogExtraBuilder.extraTag = json.optString(StringCipher.decode(new byte[0], 5));
    if (JSONObject.NULL.toString().equals(adLogExtraBuilder.extraTag)) {
      adLogExtraBuilder.extraTag = "";
    }
    // the fallback value is parsed from an encoded string
    adLogExtraBuilder.extraLevel = json.optInt(StringCipher.decode(new byte[0], 74), new Integer(StringCipher.decode(new byte[0], 191)).intValue());
    adLogExtraBuilder.startIndex = json.optInt(StringDecoder.decode(new byte[0], 111));
    adLogExtraBuilder.endIndex = json.optInt(StringDecoder.decode(new byte[0], 155));
    adLogExtraBuilder.itemCount = json.optInt(StringCipher.decode(new byte[0], 135));
    adLogExtraBuilder.errorCode = json.optInt(StringCipher.decode(new byte[0], 61));
    adLogExtraBuilder.enabled = json.optBoolean(StringDecoder.decode(new byte[0], 68));
    adLogExtraBuilder.extraMessage = json.optString(StringCipher.decode(new byte[0], 85));
    if (JSONObject.NULL.toString().equals(adLogExtraBuilder.extraMessage)) {
      adLogExtraBuilder.extraMessage = "";
    }
    adLogExtraBuilder.loadType = json.optInt(StringCipher.decode(new byte[0], 242));
    adLogExtraBuilder.loadStatus = json.optInt(StringCipher.decode(new byte[0], 31));
    adLogExtraBuilder.resultCode = json.optInt(StringDecoder.decode(new byte[0], 111));
  }

  /**
   * When a non-null object is given, it is mutated and returned as the same instance; null input
   * gets a fresh JSONObject instead.
   */
  private static JSONObject writeToJson(AdLogExtra.AdLogExtraBuilder adLogExtraBuilder, JSONObject json) {
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    // Zero, false, null and "" fields are skipped, so readFromJson restores the same defaults from
    // the absent keys. For example, extraType 0 writes nothing and reads back as 0.
    if (adLogExtraBuilder.extraType != 0) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 105), adLogExtraBuilder.extraType);
    }
    if (adLogExtraBuilder.templateId != null && !adLogExtraBuilder.templateId.equals("")) {
      JsonUtils.putValue(result, StringCipher.decode(new byte[0], 35), adLogExtraBuilder.templateId);
    }
    if (adLogExtraBuilder.extraName != null && !adLogExtraBuilder.extraName.equals("")) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 47), adLogExtraBuilder.extraName);
    }
    if (adLogExtraBuilder.extraValue != null && !adLogExtraBuilder.extraValue.equals("")) {
      JsonUtils.putValue(result, StringCipher.decode(new byte[0], 93), adLogExtraBuilder.extraValue);
    }
    if (adLogExtraBuilder.extraTag != null && !adLogExtraBuilder.extraTag.equals("")) {
      JsonUtils.putValue(result, StringCipher.decode(new byte[0], 160), adLogExtraBuilder.extraTag);
    }
    // extraLevel is written unconditionally because readFromJson does not default it to 0: a 0
    // left out here would read back as the parse fallback.
    JsonUtils.putValue(result, StringCipher.decode(new byte[0], 33), adLogExtraBuilder.extraLevel);
    if (adLogExtraBuilder.startIndex != 0) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 182), adLogExtraBuilder.startIndex);
    }
    if (adLogExtraBuilder.endIndex != 0) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 246), adLogExtraBuilder.endIndex);
    }
    if (adLogExtraBuilder.itemCount != 0) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 239), adLogExtraBuilder.itemCount);
    }
    if (adLogExtraBuilder.errorCode != 0) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 234), adLogExtraBuilder.errorCode);
    }
    // Only true is written; false reads back as false because optBoolean defaults to false on a
    // missing key.
    if (adLogExtraBuilder.enabled) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 41), adLogExtraBuilder.enabled);
    }
    if (adLogExtraBuilder.extraMessage != null && !adLogExtraBuilder.extraMessage.equals("")) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 252), adLogExtraBuilder.extraMessage);
    }
    if (adLogExtraBuilder.loadType != 0) {
      JsonUtils.putValue(result, StringCipher.decode(new byte[0], 37), adLogExtraBuilder.loadType);
    }
    if (adLogExtraBuilder.loadStatus != 0) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 143), adLogExtraBuilder.loadStatus);
    }
    if (adLogExtraBuilder.resultCode != 0) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 1), adLogExtraBuilder.resultCode);
    }
    return result;
  }

  /**
   * The cast throws ClassCastException when the model is not an AdLogExtraBuilder; toJson below
   * casts the same way.
   */
  @Override
  public final void parseJson(JsonModel adLogExtraBuilder, JSONObject json) {
    readFromJson((AdLogExtra.AdLogExtraBuilder) adLogExtraBuilder, json);
  }

  @Override
  public final JSONObject toJson(JsonModel adLogExtraBuilder, JSONObject json) {
    return writeToJson((AdLogExtra.AdLogExtraBuilder) adLogExtraBuilder, json);
  }
}
