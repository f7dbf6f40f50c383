/*
 * Converts a DrawAdMaterial record to and from JSON: a status, a method name, material type and
 * URL, an ad count, load, render and stage times, and render, stage and style codes. The JsonModel
 * entry points cast and delegate to private static overloads. parseJson fills every field from opt
 * getters, so missing keys leave ints and longs at 0 and strings empty. toJson emits a field only
 * when it differs from that default. Each key is produced at call time by StringDecoder.decode or
 * StringDecrypter.decrypt with the number shown.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcodec.decoder.runtime.StringDecoder;
import com.kwad.components.ad.draw.model.DrawAdMaterial;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.protect.runtime.decoder.core.StringDecrypter;

import org.json.JSONObject;

public final class DrawAdMaterialParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseJson((DrawAdMaterial) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((DrawAdMaterial) model, jSONObject);
    }

    private static void parseJson(DrawAdMaterial drawMaterial, JSONObject object) {
        // A null object returns at once and leaves every field as it was, unlike a present but
        // empty object, which resets all fields to their defaults.
        if (object == null) return;
        drawMaterial.status = object.optInt(StringDecrypter.decrypt(new byte[]{}, 97));
        drawMaterial.methodName = object.optString(StringDecrypter.decrypt(new byte[]{}, 71));
        // optString turns a JSON null into the text "null"; this maps it to empty, so toJson will
        // then drop the key, and a real string "null" is treated the same way.
        if (JSONObject.NULL.toString().equals(drawMaterial.methodName)) drawMaterial.methodName = "";
        drawMaterial.materialType = object.optInt(StringDecoder.decode(new byte[]{}, 216));
        drawMaterial.materialUrl = object.optString(StringDecrypter.decrypt(new byte[]{}, 67));
        if (JSONObject.NULL.toString().equals(drawMaterial.materialUrl)) drawMaterial.materialUrl = "";
        drawMaterial.adNum = object.optInt(StringDecoder.decode(new byte[]{}, 216));
        // optLong keeps the full 64-bit range for the timing values; a missing key gives 0L.
        drawMaterial.loadTime = object.optLong(StringDecoder.decode(new byte[]{}, 190));
        drawMaterial.renderTime = object.optLong(StringDecoder.decode(new byte[]{}, 183));
        drawMaterial.stageTime = object.optLong(StringDecrypter.decrypt(new byte[]{}, 154));
        drawMaterial.renderType = object.optInt(StringDecrypter.decrypt(new byte[]{}, 148));
        drawMaterial.stageType = object.optInt(StringDecoder.decode(new byte[]{}, 88));
        drawMaterial.adStyle = object.optInt(StringDecoder.decode(new byte[]{}, 133));
    }

    private static JSONObject toJson(final DrawAdMaterial drawMaterial,
                                     JSONObject object) {
        // A null target creates a new object; a given one is filled in place, and any keys it
        // already holds are kept.
        if (object == null) {
            object = new JSONObject();
        }
        if (drawMaterial.status != 0) {
            JsonUtils.putValue(object, StringDecrypter.decrypt(new byte[]{}, 66), drawMaterial.status);
        }
        if (drawMaterial.methodName != null && !drawMaterial.methodName.equals("")) {
            JsonUtils.putValue(object, StringDecrypter.decrypt(new byte[]{}, 171), drawMaterial.methodName);
        }
        if (drawMaterial.materialType != 0) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 44), drawMaterial.materialType);
        }
        if (drawMaterial.materialUrl != null && !drawMaterial.materialUrl.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 231), drawMaterial.materialUrl);
        }
        if (drawMaterial.adNum != 0) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 235), drawMaterial.adNum);
        }
        // Timing values of 0L are treated as unset and omitted.
        if (drawMaterial.loadTime != 0L) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 72), drawMaterial.loadTime);
        }
        if (drawMaterial.renderTime != 0L) {
            JsonUtils.putValue(object, StringDecrypter.decrypt(new byte[]{}, 154), drawMaterial.renderTime);
        }
        if (drawMaterial.stageTime != 0L) {
            JsonUtils.putValue(object, StringDecrypter.decrypt(new byte[]{}, 96), drawMaterial.stageTime);
        }
        if (drawMaterial.renderType != 0) {
            JsonUtils.putValue(object, StringDecrypter.decrypt(new byte[]{}, 174), drawMaterial.renderType);
        }
        if (drawMaterial.stageType != 0) {
            JsonUtils.putValue(object, StringDecrypter.decrypt(new byte[]{}, 118), drawMaterial.stageType);
        }
        if (drawMaterial.adStyle != 0) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 55), drawMaterial.adStyle);
        }
        return object;
    }
}
