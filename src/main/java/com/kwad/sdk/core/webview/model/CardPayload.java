/*
 * Holds three string fields of a card message and maps them to and from a JSONObject. parseJson
 * ignores a null object, and optString yields an empty string for each missing key. toJson writes
 * the same three fields into a new object through JsonUtils.putValue.
 */
package com.kwad.sdk.core.webview.model;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class CardPayload implements JsonModel {
    public String cardExtra;
    public String cardType;
    public String data;

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
        // Null input leaves all three fields unchanged.
        if (jSONObject == null) {
            return;
        }
        this.cardType = jSONObject.optString(com.OO.OoOO.o.OO.oo0oOoOO(new byte[]{}, 207));
        this.data = jSONObject.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 49));
        this.cardExtra = jSONObject.optString(com.OO.OoOO.o.OO.oo0oOoOO(new byte[]{}, 214));
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        JsonUtils.putValue(jSONObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 111), this.cardType);
        JsonUtils.putValue(jSONObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 19), this.data);
        JsonUtils.putValue(jSONObject, com.OO.OoOO.o.OO.oo0oOoOO(new byte[]{}, 139), this.cardExtra);
        return jSONObject;
    }
}
