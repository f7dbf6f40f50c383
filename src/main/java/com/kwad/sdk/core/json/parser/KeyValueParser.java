package com.kwad.sdk.core.json.parser;

import com.stringcrypt.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.m.report.model.KeyValuePair;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class KeyValueParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    readKeyValue((KeyValuePair) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeKeyValue((KeyValuePair) jsonModel, jSONObject);
  }

  private static void readKeyValue(KeyValuePair keyValuePair, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    keyValuePair.key = jSONObject.optString(StringDecoder.decode(new byte[]{}, 158));
    if (JSONObject.NULL.toString().equals(keyValuePair.key)) {
      keyValuePair.key = "";
    }
    keyValuePair.value = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 119));
  }

  private static JSONObject writeKeyValue(KeyValuePair keyValuePair, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    String str = keyValuePair.key;
    if (str != null && !str.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 212), keyValuePair.key);
    }
    int i = keyValuePair.value;
    if (i != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 127), i);
    }
    return jSONObject;
  }
}
