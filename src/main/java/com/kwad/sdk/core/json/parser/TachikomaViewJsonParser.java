/*
 * Copies a TachikomaState2 to and from a JSONObject as an int status plus isVisible and
 * isPageVisible flags. The interface methods cast the model and pass it to private static helpers.
 * Parsing changes the given state in place. Writing adds to the passed object, creating one when
 * it is null, and returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.models.TachikomaState2;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.protect.codec.StringDecoder;

import strings.runtime.protect.codec.cipher.StringCipher;

import org.json.JSONObject;

// JSON keys are kept encoded and decoded at runtime.
public final class TachikomaViewJsonParser implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((TachikomaState2) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((TachikomaState2) jsonModel, jsonObject);
    }

    private static void parseFields(TachikomaState2 tachikomaState, JSONObject jsonObject) {
        // A null source returns early and leaves every field as it was.
        if (jsonObject == null) {
            return;
        }
        // Each missing key resets its field to 0 or false, since the opt getters fall back to
        // those values.
        tachikomaState.status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 46));
        tachikomaState.isVisible = jsonObject.optBoolean(StringCipher.decrypt(new byte[]{}, 74));
        tachikomaState.isPageVisible = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 214));
    }

    private static JSONObject toJson(TachikomaState2 tachikomaState, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Fields holding 0 or false are left out, so an all-default state produces an empty
        // object, or leaves a passed object unchanged.
        if (tachikomaState.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 52), tachikomaState.status);
        }
        if (tachikomaState.isVisible) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 208), tachikomaState.isVisible);
        }
        if (tachikomaState.isPageVisible) {
            JsonUtils.putValue(jsonObject, StringCipher.decrypt(new byte[]{}, 246), tachikomaState.isPageVisible);
        }
        return jsonObject;
    }
}
