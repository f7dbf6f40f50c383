/*
 * Maps a DrawAdData model, with its status, material type and URL, and duration, to and from JSON.
 * The public methods cast the generic JsonModel and hand off to private static overloads that hold
 * the logic. Reading uses org.json's opt getters, so a missing or unconvertible key yields 0 or an
 * empty string. Writing skips every field at its default (0, 0L, null or empty), which keeps a
 * write-then-read cycle stable for those defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcodec.decoder.runtime.StringDecoder;
import com.kwad.components.ad.draw.model.DrawAdData;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.protect.runtime.decoder.core.StringDecrypter;

import org.json.JSONObject;

public final class DrawAdDataParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseJson((DrawAdData) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((DrawAdData) model, jSONObject);
    }

    private static void parseJson(DrawAdData drawAdData, JSONObject object) {
        if (object == null) return;
        // optInt coerces numbers and numeric strings: a value of 3.7 becomes 3, and "12" becomes
        // 12.
        drawAdData.status = object.optInt(StringDecrypter.decrypt(new byte[]{}, 39));
        drawAdData.materialType = object.optInt(StringDecrypter.decrypt(new byte[]{}, 85));
        drawAdData.materialUrl = object.optString(StringDecrypter.decrypt(new byte[]{}, 185));
        if (JSONObject.NULL.toString().equals(drawAdData.materialUrl)) drawAdData.materialUrl = "";
        drawAdData.duration = object.optLong(StringDecoder.decode(new byte[]{}, 253));
    }

    private static JSONObject toJson(final DrawAdData drawAdData,
                                     JSONObject object) {
        // A null target makes a new JSONObject; a given one is filled in place and returned.
        if (object == null) {
            object = new JSONObject();
        }
        if (drawAdData.status != 0) {
            JsonUtils.putValue(object, StringDecrypter.decrypt(new byte[]{}, 172), drawAdData.status);
        }
        if (drawAdData.materialType != 0) {
            JsonUtils.putValue(object, StringDecrypter.decrypt(new byte[]{}, 252), drawAdData.materialType);
        }
        if (drawAdData.materialUrl != null && !drawAdData.materialUrl.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 231), drawAdData.materialUrl);
        }
        if (drawAdData.duration != 0L) {
            JsonUtils.putValue(object, StringDecrypter.decrypt(new byte[]{}, 95), drawAdData.duration);
        }
        return object;
    }
}
