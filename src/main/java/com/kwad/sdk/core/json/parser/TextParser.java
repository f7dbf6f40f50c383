/*
 * Moves the text field of toast parameters between a model and JSON through JsonParser2. parseJson
 * keeps the field when the object is null; otherwise it sets it, turning missing keys and JSON
 * null into "". toJson writes the text only when it is non-null and non-empty, into the given
 * object or a fresh one.
 */
package com.kwad.sdk.core.json.parser;

import com.secure.strings.codec.StringDecoder;
import com.kwad.components.core.webview.jshandler.actions.ToastHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import guard.runtime.strings.codec.impl.StringCipher;

import org.json.JSONObject;

public final class TextParser implements JsonParser2 {
  private static void readFromJson(ToastHandler.ToastParams toastParams, JSONObject json) {
    if (json == null) {
      return;
    }
    toastParams.text = json.optString(StringDecoder.decode(new byte[0], 56));
    // optString gives the text "null" for a JSON null value, which is why the result is compared
    // with JSONObject.NULL here.
    if (JSONObject.NULL.toString().equals(toastParams.text)) {
      toastParams.text = "";
    }
  }

  private static JSONObject writeToJson(ToastHandler.ToastParams toastParams, JSONObject json) {
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    if (toastParams.text != null && !toastParams.text.equals("")) {
      JsonUtils.putValue(result, StringCipher.decode(new byte[0], 253), toastParams.text);
    }
    return result;
  }

  @Override
  public final void parseJson(JsonModel toastParams, JSONObject json) {
    readFromJson((ToastHandler.ToastParams) toastParams, json);
  }

  @Override
  public final JSONObject toJson(JsonModel toastParams, JSONObject json) {
    return writeToJson((ToastHandler.ToastParams) toastParams, json);
  }
}
