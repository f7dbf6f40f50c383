/*
 * Maps PlayableExtraDataHandler.PlayableExtraDataParams, which holds a single playableExtraData
 * string, to and from a JSONObject. Reading turns a JSON null into an empty string. Writing leaves
 * the key out when the string is null or empty.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.PlayableExtraDataHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.textcrypt.runtime.util.StringDecoder;

import org.json.JSONObject;

public final class PlayableDataParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    // The cast throws ClassCastException when given any other model type.
    readFields((PlayableExtraDataHandler.PlayableExtraDataParams) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return writeFields((PlayableExtraDataHandler.PlayableExtraDataParams) model, json);
  }

  private static void readFields(PlayableExtraDataHandler.PlayableExtraDataParams params, JSONObject json) {
    if (json == null) {
      // A null object leaves playableExtraData unchanged.
      return;
    }
    params.playableExtraData = json.optString(StringDecoder.decode(new byte[]{}, 247));
    // optString yields the text "null" for a JSON null value
    if (JSONObject.NULL.toString().equals(params.playableExtraData)) {
      params.playableExtraData = "";
    }
  }

  private static JSONObject writeFields(PlayableExtraDataHandler.PlayableExtraDataParams params, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    String playableExtraData = params.playableExtraData;
    // After a JSON null is read, the field is "" and gets skipped here. The round trip yields no
    // key at all.
    if (playableExtraData != null && !playableExtraData.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 221), params.playableExtraData);
    }
    return json;
  }
}
