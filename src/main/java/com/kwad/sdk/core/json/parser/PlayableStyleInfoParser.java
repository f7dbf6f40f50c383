/*
 * Maps the playableOrientation int of AdInfo.PlayableStyleInfo to and from a JSONObject. A missing
 * key reads as 0, and 0 is never written.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.textcrypt.runtime.util.StringDecoder;

import org.json.JSONObject;

import textcrypt.runtime.strings.codec.impl.StringCipher;

public final class PlayableStyleInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    // The cast throws ClassCastException for a model that is not a PlayableStyleInfo.
    readFields((AdInfo.PlayableStyleInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return writeFields((AdInfo.PlayableStyleInfo) model, json);
  }

  private static void readFields(AdInfo.PlayableStyleInfo playableStyleInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    // optInt gives 0 when the key is absent. An object without it reads the same as an explicit 0.
    playableStyleInfo.playableOrientation = json.optInt(StringCipher.decode(new byte[]{}, 76));
  }

  private static JSONObject writeFields(AdInfo.PlayableStyleInfo playableStyleInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // Because 0 is skipped, an orientation of 0 and a missing orientation produce the same JSON.
    if (playableStyleInfo.playableOrientation != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 39), playableStyleInfo.playableOrientation);
    }
    return json;
  }
}
