/*
 * Copies a CheckConfig to and from a JSONObject: parseJson fills an existing config from JSON, and
 * toJson writes the config back out. It handles one int and five strings. A string read as the
 * literal "null" becomes empty, and on output zero ints and null or empty strings are left out.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.runtime.primary.StringDecoder;
import com.kwad.sdk.check.ConfigChecker.CheckConfig;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.runtime.decoder.secondary.AltStringDecoder;

import org.json.JSONObject;

public final class EnvInfoParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // The cast throws ClassCastException if the model is not a CheckConfig, so this parser must
      // only be paired with that type.
      parseInitMsg((CheckConfig)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return buildInitMsgJson((CheckConfig)model, json);
   }

   /**
    * A null json leaves every field of config untouched. Missing keys fall back to optInt's 0 and
    * optString's empty string.
    */
   private static void parseInitMsg(CheckConfig config, JSONObject json) {
      if (json != null) {
         config.enabled = json.optInt(StringDecoder.decode(new byte[]{}, 113));
         config.className = json.optString(AltStringDecoder.decode(new byte[]{}, 188));
         // optString turns a JSON null into the text "null", so this maps it, and any real "null"
         // string, back to empty; for example, a null className value ends as "".
         if (JSONObject.NULL.toString().equals(config.className)) {
            config.className = "";
         }

         config.probeClassName = json.optString(StringDecoder.decode(new byte[]{}, 16));
         if (JSONObject.NULL.toString().equals(config.probeClassName)) {
            config.probeClassName = "";
         }

         config.staticMethodName = json.optString(AltStringDecoder.decode(new byte[]{}, 169));
         if (JSONObject.NULL.toString().equals(config.staticMethodName)) {
            config.staticMethodName = "";
         }

         config.versionMethodName = json.optString(AltStringDecoder.decode(new byte[]{}, 240));
         if (JSONObject.NULL.toString().equals(config.versionMethodName)) {
            config.versionMethodName = "";
         }

         config.channelMethodName = json.optString(AltStringDecoder.decode(new byte[]{}, 77));
         if (JSONObject.NULL.toString().equals(config.channelMethodName)) {
            config.channelMethodName = "";
         }
      }

   }

   /**
    * Writes into the caller's object when one is given, so keys already in it stay unless
    * overwritten; otherwise a new object is created and returned.
    */
   private static JSONObject buildInitMsgJson(CheckConfig config, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // Zero is what optInt returns for a missing key, so leaving it out changes nothing when the
      // output is parsed again.
      if (config.enabled != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 92), config.enabled);
      }

      String value = config.className;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 129), config.className);
      }

      value = config.probeClassName;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 39), config.probeClassName);
      }

      value = config.staticMethodName;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 253), config.staticMethodName);
      }

      value = config.versionMethodName;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 214), config.versionMethodName);
      }

      value = config.channelMethodName;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 113), config.channelMethodName);
      }

      return result;
   }
}
