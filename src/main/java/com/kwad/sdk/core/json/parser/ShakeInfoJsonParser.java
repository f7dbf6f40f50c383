/*
 * Copies the title, subtitle, acceleration, clickDisabled, componentIndex and enable fields of a
 * ShakeInfo model to and from a JSONObject through the JsonParser2 entry points. Parsing replaces
 * every field with its value or a default. Writing skips values equal to those defaults, so false,
 * zero and empty fields never appear in the output.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscation.strings.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo.ShakeInfo;
import com.kwad.sdk.utils.JsonUtils;

import protect.encoded.text.cipher.core.StringCipher;

import org.json.JSONObject;

public final class ShakeInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseShakeInfo((ShakeInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toShakeInfoJson((ShakeInfo) jsonModel, jSONObject);
    }

    private static void parseShakeInfo(ShakeInfo shakeInfo, JSONObject jSONObject) {
        // A null source leaves the current values in place.
        if (jSONObject == null) {
            return;
        }
        shakeInfo.title = jSONObject.optString(StringDecoder.decode(new byte[]{}, 206));
        // A JSON null arrives from optString as the text of JSONObject.NULL and is stored as
        // empty; subtitle gets the same treatment below.
        if (JSONObject.NULL.toString().equals(shakeInfo.title)) {
            shakeInfo.title = "";
        }
        shakeInfo.subtitle = jSONObject.optString(StringCipher.decode(new byte[]{}, 145));
        if (JSONObject.NULL.toString().equals(shakeInfo.subtitle)) {
            shakeInfo.subtitle = "";
        }
        // optInt truncates a fractional number, so an acceleration of 1.5 is stored as 1, and a
        // missing key gives 0.
        shakeInfo.acceleration = jSONObject.optInt(StringCipher.decode(new byte[]{}, 206));
        // Both booleans default to false when absent, which is also the value that is not written
        // back.
        shakeInfo.clickDisabled = jSONObject.optBoolean(StringCipher.decode(new byte[]{}, 190));
        shakeInfo.componentIndex = jSONObject.optInt(StringCipher.decode(new byte[]{}, 200));
        shakeInfo.enable = jSONObject.optBoolean(StringCipher.decode(new byte[]{}, 248));
    }

    private static JSONObject toShakeInfoJson(ShakeInfo shakeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (shakeInfo.title != null && !shakeInfo.title.equals("")) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 178), shakeInfo.title);
        }
        if (shakeInfo.subtitle != null && !shakeInfo.subtitle.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 174), shakeInfo.subtitle);
        }
        if (shakeInfo.acceleration != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 119), shakeInfo.acceleration);
        }
        // Only a true clickDisabled is written, matching the false default on the read side.
        if (shakeInfo.clickDisabled) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 44), shakeInfo.clickDisabled);
        }
        if (shakeInfo.componentIndex != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 250), shakeInfo.componentIndex);
        }
        if (shakeInfo.enable) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 32), shakeInfo.enable);
        }
        return jSONObject;
    }
}
