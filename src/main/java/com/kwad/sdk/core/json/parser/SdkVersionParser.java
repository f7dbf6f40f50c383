/*
 * Copies a CheckResult to and from a JSONObject. parseJson reads, and toJson writes, an int flag
 * plus version and channel strings. The text "null" is read as empty, and zero or empty values are
 * left out on write.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.runtime.primary.StringDecoder;
import com.kwad.sdk.check.ConfigChecker.CheckResult;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.runtime.decoder.secondary.AltStringDecoder;

import org.json.JSONObject;

public final class SdkVersionParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // Throws ClassCastException for any model that is not a CheckResult.
      parseInitMsg((CheckResult)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return buildInitMsgJson((CheckResult)model, json);
   }

   /**
    * Does nothing on a null json; absent keys read as 0 or as an empty string.
    */
   private static void parseInitMsg(CheckResult checkResult, JSONObject json) {
      if (json != null) {
         checkResult.classPresent = json.optInt(StringDecoder.decode(new byte[]{}, 15));
         checkResult.sdkVersion = json.optString(StringDecoder.decode(new byte[]{}, 155));
         // optString returns "null" for a JSON null value, so both strings are set to empty here
         // in that case.
         if (JSONObject.NULL.toString().equals(checkResult.sdkVersion)) {
            checkResult.sdkVersion = "";
         }

         checkResult.channel = json.optString(StringDecoder.decode(new byte[]{}, 157));
         if (JSONObject.NULL.toString().equals(checkResult.channel)) {
            checkResult.channel = "";
         }
      }

   }

   /**
    * Returns the caller's object with fields added, or a new one when none is given; for example,
    * classPresent 0 with empty sdkVersion and channel adds no keys at all.
    */
   private static JSONObject buildInitMsgJson(CheckResult checkResult, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      if (checkResult.classPresent != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 6), checkResult.classPresent);
      }

      String value = checkResult.sdkVersion;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, AltStringDecoder.decode(new byte[]{}, 75), checkResult.sdkVersion);
      }

      value = checkResult.channel;
      if (value != null && !value.equals("")) {
         JsonUtils.putValue(result, AltStringDecoder.decode(new byte[]{}, 68), checkResult.channel);
      }

      return result;
   }
}
