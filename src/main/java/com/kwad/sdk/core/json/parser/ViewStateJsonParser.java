/*
 * Copies the enabled flag and the integer type of a ViewState model to and from a JSONObject
 * through the JsonParser2 entry points, which cast the model before delegating.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscation.strings.runtime.StringDecoder;
import com.kwad.components.core.webview.tachikoma.models.ViewState;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import protect.encoded.text.cipher.core.StringCipher;

import org.json.JSONObject;

public final class ViewStateJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseViewState((ViewState) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toViewStateJson((ViewState) jsonModel, jSONObject);
    }

    private static void parseViewState(ViewState viewState, JSONObject jSONObject) {
        // A null source leaves both fields unchanged.
        if (jSONObject == null) {
            return;
        }
        // optBoolean and optInt fall back to false and 0 for missing keys or values they cannot
        // convert.
        viewState.enabled = jSONObject.optBoolean(StringCipher.decode(new byte[]{}, 241));
        viewState.type = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 135));
    }

    private static JSONObject toViewStateJson(ViewState viewState, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Defaults are omitted: enabled is written only when true and type only when nonzero, so a
        // ViewState of false and 0 leaves the target unchanged.
        if (viewState.enabled) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 181), viewState.enabled);
        }
        if (viewState.type != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 66), viewState.type);
        }
        return jSONObject;
    }
}
