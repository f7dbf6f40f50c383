/*
 * Copies the two strings of an EndTopToolBarInfo, callButtonDescription and rewardIconUrl, between
 * the model and a JSONObject. readFields wraps its work in a null check instead of returning
 * early, with the same effect: a null object leaves the model unchanged. writeFields writes only
 * non-empty strings into the supplied object, creates one when none is given, and returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.decode.util.TextDecoder;

import text.decode.runtime.impl.core.StringDecoder;

import org.json.JSONObject;

public final class EndTopToolBarInfoJsonParser implements JsonParser2 {

  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    // The model must be an AdStyleInfo.PlayEndInfo.EndTopToolBarInfo, or the cast throws
    // ClassCastException.
    readFields((AdStyleInfo.PlayEndInfo.EndTopToolBarInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeFields((AdStyleInfo.PlayEndInfo.EndTopToolBarInfo) jsonModel, jSONObject);
  }

  private static void readFields(AdStyleInfo.PlayEndInfo.EndTopToolBarInfo endTopToolBarInfo, JSONObject jSONObject) {
    if (jSONObject != null) {
      endTopToolBarInfo.callButtonDescription = jSONObject.optString(TextDecoder.decode(new byte[]{}, 131));
      // A JSON null comes back from optString as "null" and is stored as an empty string instead.
      if (JSONObject.NULL.toString().equals(endTopToolBarInfo.callButtonDescription)) {
        endTopToolBarInfo.callButtonDescription = "";
      }
      endTopToolBarInfo.rewardIconUrl = jSONObject.optString(TextDecoder.decode(new byte[]{}, 115));
      if (JSONObject.NULL.toString().equals(endTopToolBarInfo.rewardIconUrl)) {
        endTopToolBarInfo.rewardIconUrl = "";
      }
    }
  }

  private static JSONObject writeFields(AdStyleInfo.PlayEndInfo.EndTopToolBarInfo endTopToolBarInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // A null string and an empty one are treated alike and write no key, and reading the output
    // back then yields an empty string.
    if (endTopToolBarInfo.callButtonDescription != null && !endTopToolBarInfo.callButtonDescription.equals("")) {
      JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 194), endTopToolBarInfo.callButtonDescription);
    }
    if (endTopToolBarInfo.rewardIconUrl != null && !endTopToolBarInfo.rewardIconUrl.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 34), endTopToolBarInfo.rewardIconUrl);
    }

    return jSONObject;
  }
}
