/*
 * Reads and writes the single int status of a TachikomaInfo model as JSON through JsonParser2,
 * casting the JsonModel argument and throwing ClassCastException on any other type. A null object
 * leaves status untouched on read. A status of 0 is omitted on write and reads back as 0, since
 * optInt defaults to 0.
 */
package com.kwad.sdk.core.json.parser;

import com.secure.strings.codec.StringDecoder;
import com.kwad.components.core.webview.tachikoma.models.TachikomaInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import guard.runtime.strings.codec.impl.StringCipher;

import org.json.JSONObject;

public final class TachikomaParser implements JsonParser2 {
  private static void readFromJson(TachikomaInfo tachikomaInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    tachikomaInfo.status = json.optInt(StringCipher.decode(new byte[0], 168));
  }

  private static JSONObject writeToJson(TachikomaInfo tachikomaInfo, JSONObject json) {
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    if (tachikomaInfo.status != 0) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 115), tachikomaInfo.status);
    }
    return result;
  }

  @Override
  public final void parseJson(JsonModel tachikomaInfo, JSONObject json) {
    readFromJson((TachikomaInfo) tachikomaInfo, json);
  }

  @Override
  public final JSONObject toJson(JsonModel tachikomaInfo, JSONObject json) {
    return writeToJson((TachikomaInfo) tachikomaInfo, json);
  }
}
