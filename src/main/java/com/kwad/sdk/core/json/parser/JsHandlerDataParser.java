package com.kwad.sdk.core.json.parser;

import com.stringcrypt.runtime.decode.StringDecoder;
import com.kwad.components.core.webview.jshandler.DataHandler.JsHandlerData;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringcrypt.runtime.fallback.decode.core.FallbackStringDecoder;

import org.json.JSONObject;

public final class JsHandlerDataParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    readJsHandlerData((JsHandlerData) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeJsHandlerData((JsHandlerData) jsonModel, jSONObject);
  }

  private static void readJsHandlerData(JsHandlerData jsHandlerData, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    jsHandlerData.data = jSONObject.optString(FallbackStringDecoder.decode(new byte[]{}, 225));
    if (JSONObject.NULL.toString().equals(jsHandlerData.data)) {
      jsHandlerData.data = "";
    }
  }

  private static JSONObject writeJsHandlerData(JsHandlerData jsHandlerData, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    String str = jsHandlerData.data;
    if (str != null && !str.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 93),
          jsHandlerData.data);
    }
    return jSONObject;
  }
}
