/*
 * Copies the single encodedData string of a SaveParams to and from a JSONObject. On read the text
 * "null" becomes empty, and on write the key is left out when the value is null or empty.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.runtime.primary.StringDecoder;
import com.kwad.components.core.webview.jshandler.actions.SaveFileHandler.SaveParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsParamsParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      parseInitMsg((SaveParams)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return buildInitMsgJson((SaveParams)model, json);
   }

   /**
    * A null json leaves params unchanged; a missing key gives an empty string.
    */
   private static void parseInitMsg(SaveParams params, JSONObject json) {
      if (json != null) {
         params.encodedData = json.optString(StringDecoder.decode(new byte[]{}, 145));
         if (JSONObject.NULL.toString().equals(params.encodedData)) {
            params.encodedData = "";
         }
      }

   }

   /**
    * Fills the object passed in, or a new one when it is null, and returns it.
    */
   private static JSONObject buildInitMsgJson(SaveParams params, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      String value = params.encodedData;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 78), params.encodedData);
      }

      return result;
   }
}
