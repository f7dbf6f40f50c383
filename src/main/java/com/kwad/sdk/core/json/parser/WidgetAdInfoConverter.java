/*
 * Converts AdStyleInfo.PlayDetailInfo.WidgetAdInfo, which has an icon string, five label strings
 * and an int type, to and from JSON. Unlike the icon, each label is read with a fallback string
 * decoded in place, so a missing key yields that fallback instead of "". Writing also differs per
 * field. The icon is skipped when null or empty and the type when 0, but all five labels are
 * always put. A label filled from its fallback is therefore written back out explicitly.
 */
package com.kwad.sdk.core.json.parser;

import com.protect.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.strings.codec.impl.StringCipher;

import org.json.JSONObject;

public final class WidgetAdInfoConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((AdStyleInfo.PlayDetailInfo.WidgetAdInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdStyleInfo.PlayDetailInfo.WidgetAdInfo) jsonModel, jSONObject);
    }

    private static void fromJson(AdStyleInfo.PlayDetailInfo.WidgetAdInfo widgetAdInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        widgetAdInfo.widgetAdIcon = jSONObject.optString(StringCipher.decode(new byte[]{}, 60));
        // A key holding JSON null reads as "null" and is cleared to "". A missing key already
        // gives "".
        if (JSONObject.NULL.toString().equals(widgetAdInfo.widgetAdIcon)) {
            widgetAdInfo.widgetAdIcon = "";
        }
        // The two-argument optString returns the fallback only when the key is absent. A key
        // holding JSON null yields the text "null" here, with no clearing step like the one used
        // for the icon. The four labels that follow are read the same way.
        widgetAdInfo.downloadStartLabel = jSONObject.optString(StringCipher.decode(new byte[]{}, 4), new String(StringCipher.decode(new byte[]{}, 199)));
        widgetAdInfo.downloadOngoingLabel = jSONObject.optString(StringDecoder.decode(new byte[]{}, 206), new String(StringCipher.decode(new byte[]{}, 129)));
        widgetAdInfo.downloadResumeLabel = jSONObject.optString(StringDecoder.decode(new byte[]{}, 67), new String(StringCipher.decode(new byte[]{}, 71)));
        widgetAdInfo.installAppLabel = jSONObject.optString(StringDecoder.decode(new byte[]{}, 212), new String(StringDecoder.decode(new byte[]{}, 115)));
        widgetAdInfo.openAppLabel = jSONObject.optString(StringDecoder.decode(new byte[]{}, 60), new String(StringDecoder.decode(new byte[]{}, 232)));
        // A missing or non-numeric type reads as 0.
        widgetAdInfo.type = jSONObject.optInt(StringCipher.decode(new byte[]{}, 14));
    }

    private static JSONObject toJson(AdStyleInfo.PlayDetailInfo.WidgetAdInfo widgetAdInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = widgetAdInfo.widgetAdIcon;
        if (str != null && !str.equals("")) {
            // The icon is omitted when null or empty, matching the "" that parsing yields for a
            // missing or null key.
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 122), widgetAdInfo.widgetAdIcon);
        }
        // The labels are written with no null or empty check, so whatever each field holds,
        // including null, is handed to JsonUtils.putValue as is.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 156), widgetAdInfo.downloadStartLabel);
        JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 205), widgetAdInfo.downloadOngoingLabel);
        JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 133), widgetAdInfo.downloadResumeLabel);
        JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 192), widgetAdInfo.installAppLabel);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 116), widgetAdInfo.openAppLabel);
        // A type of 0 is left out because parsing gives 0 for an absent key.
        if (widgetAdInfo.type != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 185), widgetAdInfo.type);
        }
        return jSONObject;
    }
}
