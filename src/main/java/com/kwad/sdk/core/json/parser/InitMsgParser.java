/*
 * Copies the init statistics of an SDKInitMsg to and from a JSONObject. parseJson reads two long
 * timings, an int status with a decoded fallback, an error text and five int counters, and toJson
 * writes them back. Unlike the other fields, the status is written even when it is zero.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.runtime.primary.StringDecoder;
import com.kwad.sdk.commercial.model.SDKInitMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.runtime.decoder.secondary.AltStringDecoder;

import org.json.JSONObject;

public final class InitMsgParser implements JsonParser2 {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // Throws ClassCastException when the model is not an SDKInitMsg.
      parseInitMsg((SDKInitMsg)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return buildInitMsgJson((SDKInitMsg)model, json);
   }

   /**
    * With a null json nothing changes; missing long and int keys read as 0, and a missing text
    * reads as empty.
    */
   private static void parseInitMsg(SDKInitMsg msg, JSONObject json) {
      if (json != null) {
         msg.launchIntervalTime = json.optLong(StringDecoder.decode(new byte[]{}, 254));
         msg.totalDurationTime = json.optLong(StringDecoder.decode(new byte[]{}, 161));
         // The default used when the key is absent comes from parsing a decoded string as a
         // base-ten int, which is done on every call; new Integer throws NumberFormatException if
         // that string is not numeric.
         msg.initStatus = json.optInt(AltStringDecoder.decode(new byte[]{}, 112), (new Integer(StringDecoder.decode(new byte[]{}, 139))).intValue());
         msg.errorReason = json.optString(StringDecoder.decode(new byte[]{}, 254));
         // Turns the text "null" that optString returns for a JSON null into an empty string.
         if (JSONObject.NULL.toString().equals(msg.errorReason)) {
            msg.errorReason = "";
         }

         msg.initCount = json.optInt(StringDecoder.decode(new byte[]{}, 103));
         msg.initProcess = json.optInt(AltStringDecoder.decode(new byte[]{}, 100));
         msg.initThread = json.optInt(AltStringDecoder.decode(new byte[]{}, 188));
         msg.intDynamicSDK = json.optInt(StringDecoder.decode(new byte[]{}, 105));
         msg.intBuildNumber = json.optInt(StringDecoder.decode(new byte[]{}, 117));
      }
   }

   private static JSONObject buildInitMsgJson(SDKInitMsg msg, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      if (msg.launchIntervalTime != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 216), msg.launchIntervalTime);
      }

      if (msg.totalDurationTime != 0L) {
         JsonUtils.putValue(result, AltStringDecoder.decode(new byte[]{}, 147), msg.totalDurationTime);
      }

      // There is no zero check here, so a status of 0 is still written rather than dropped.
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 215), msg.initStatus);
      String errorReason = msg.errorReason;
      if (errorReason != null && !errorReason.equals("")) {
         JsonUtils.putValue(result, AltStringDecoder.decode(new byte[]{}, 92), msg.errorReason);
      }

      // Each counter is left out when it is 0, which is also what optInt returns for it when the
      // key is absent.
      if (msg.initCount != 0) {
         JsonUtils.putValue(result, AltStringDecoder.decode(new byte[]{}, 193), msg.initCount);
      }

      if (msg.initProcess != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 215), msg.initProcess);
      }

      if (msg.initThread != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 230), msg.initThread);
      }

      if (msg.intDynamicSDK != 0) {
         JsonUtils.putValue(result, AltStringDecoder.decode(new byte[]{}, 13), msg.intDynamicSDK);
      }

      if (msg.intBuildNumber != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 188), msg.intBuildNumber);
      }

      return result;
   }
}
