/*
 * Maps an AdBaseInfo to and from a JSONObject. parseJson copies six fields out of the object, and
 * toJson writes them into the supplied object, or into a new one when null is passed. Every JSON
 * key comes from a StringDecoder or StringCipher decode call made at the moment of use. Writing
 * skips zero or false values, except timestamp and adTemplateType, which are always emitted.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdBaseInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.textcrypt.runtime.util.StringDecoder;

import org.json.JSONObject;

import textcrypt.runtime.strings.codec.impl.StringCipher;

public final class AdBaseInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    // The cast throws ClassCastException when the model is not an AdBaseInfo.
    readFields((AdBaseInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return writeFields((AdBaseInfo) model, json);
  }

  private static void readFields(AdBaseInfo adBaseInfo, JSONObject json) {
    // A null object leaves every field of the model as it was instead of resetting it.
    if (json == null) {
      return;
    }
    adBaseInfo.posId = json.optLong(StringCipher.decode(new byte[]{}, 132));
    adBaseInfo.adStyle = json.optInt(StringDecoder.decode(new byte[]{}, 65));
    adBaseInfo.isPlayable = json.optBoolean(StringCipher.decode(new byte[]{}, 44));
    // The fallback string is parsed into a long on every call, even when the key is present,
    // because Java evaluates the argument before optLong runs.
    adBaseInfo.timestamp = json.optLong(StringDecoder.decode(new byte[]{}, 222), new Long(StringCipher.decode(new byte[]{}, 113)).longValue());
    adBaseInfo.adSource = json.optInt(StringCipher.decode(new byte[]{}, 177));
    adBaseInfo.adTemplateType = json.optInt(StringDecoder.decode(new byte[]{}, 194), new Integer(StringCipher.decode(new byte[]{}, 177)).intValue());
  }

  private static JSONObject writeFields(AdBaseInfo adBaseInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // Zero counts as unset. With posId 0 and adStyle 3, only the adStyle entry is written, plus
    // the two unconditional ones.
    if (adBaseInfo.posId != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 68), adBaseInfo.posId);
    }
    if (adBaseInfo.adStyle != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 231), adBaseInfo.adStyle);
    }
    if (adBaseInfo.isPlayable) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 20), adBaseInfo.isPlayable);
    }
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 106), adBaseInfo.timestamp);
    if (adBaseInfo.adSource != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 146), adBaseInfo.adSource);
    }
    JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 6), adBaseInfo.adTemplateType);
    return json;
  }
}
