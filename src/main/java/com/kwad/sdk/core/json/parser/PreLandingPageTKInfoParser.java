/*
 * Maps the preLandingPageShowType int of AdMatrixInfo.PreLandingPageTKInfo to and from a
 * JSONObject. Reading uses a fallback taken from a decoded string, and writing always emits the
 * field.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.textcrypt.runtime.util.StringDecoder;

import org.json.JSONObject;

import textcrypt.runtime.strings.codec.impl.StringCipher;

public final class PreLandingPageTKInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    // The cast throws ClassCastException when the model has another type.
    readFields((AdMatrixInfo.PreLandingPageTKInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return writeFields((AdMatrixInfo.PreLandingPageTKInfo) model, json);
  }

  private static void readFields(AdMatrixInfo.PreLandingPageTKInfo preLandingPageTKInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    // new Integer parses the decoded fallback on every call, even when the key is present. It
    // throws NumberFormatException if that text is not a decimal integer.
    preLandingPageTKInfo.preLandingPageShowType = json.optInt(StringCipher.decode(new byte[]{}, 33), new Integer(StringCipher.decode(new byte[]{}, 37)).intValue());
  }

  private static JSONObject writeFields(AdMatrixInfo.PreLandingPageTKInfo preLandingPageTKInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // This value has no zero check, unlike most fields in these parsers, so 0 is written out.
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 127), preLandingPageTKInfo.preLandingPageShowType);
    return json;
  }
}
