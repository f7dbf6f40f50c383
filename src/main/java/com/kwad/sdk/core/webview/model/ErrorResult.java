/*
 * Immutable failure reply that serializes a result code and message into a new JSON object.
 * parseJson is empty, so reading JSON never changes an instance.
 */
package com.kwad.sdk.core.webview.model;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class ErrorResult implements JsonModel {
    private final String errorMessage;
    private final int result;

    /**
     * Both values are final, so one instance always serializes to the same content.
     */
    public ErrorResult(int result, String errorMessage) {
        this.result = result;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        // The code is written as an int and the message under a second key.
        JsonUtils.putValue(jSONObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 232), this.result);
        JsonUtils.putValue(jSONObject, com.OO.OoOO.o.OO.oo0oOoOO(new byte[]{}, 30), this.errorMessage);
        return jSONObject;
    }
}
