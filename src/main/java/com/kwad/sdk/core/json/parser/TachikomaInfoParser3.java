/*
 * Maps the single state int of PlayStateHandler.PlayStateParams to and from a JSONObject. A
 * missing key reads as 0, and a state of 0 is left out on writing.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.handlers.PlayStateHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import textcrypt.runtime.strings.codec.impl.StringCipher;

public final class TachikomaInfoParser3 implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    // The cast throws ClassCastException for any model that is not a PlayStateParams.
    readFields((PlayStateHandler.PlayStateParams) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return writeFields((PlayStateHandler.PlayStateParams) model, json);
  }

  private static void readFields(PlayStateHandler.PlayStateParams playStateParams, JSONObject json) {
    if (json == null) {
      return;
    }
    // optInt gives 0 when the key is absent, so a missing state and state 0 look the same.
    playStateParams.state = json.optInt(StringCipher.decode(new byte[]{}, 164));
  }

  private static JSONObject writeFields(PlayStateHandler.PlayStateParams playStateParams, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // Only non-zero states are emitted. With state 0, toJson returns the object without adding
    // anything.
    if (playStateParams.state != 0) {
      JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 182), playStateParams.state);
    }
    return json;
  }
}
