/*
 * Success envelope that pairs a constant result of 1 with any JsonModel payload and nests the
 * payload's JSON inside its own object when serialized.
 */
package com.kwad.sdk.core.webview.model;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class WrappedResult implements JsonModel {
    public final JsonModel payload;
    public final int result;

    public WrappedResult(JsonModel jsonModel) {
        // The result is always 1, so unlike ErrorResult a caller cannot set the code.
        this.result = 1;
        this.payload = jsonModel;
    }

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        JsonUtils.putValue(jSONObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 167), this.result);
        // putJsonModel nests the payload as its own object under a second key.
        JsonUtils.putJsonModel(jSONObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 242), this.payload);
        return jSONObject;
    }
}
