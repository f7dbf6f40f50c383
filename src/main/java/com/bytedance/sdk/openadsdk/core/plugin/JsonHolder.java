/*
 * Wraps a possibly null JSONObject and gives a fallback string and a status code of -1 when it is
 * null or lacks the status key.
 */
package com.bytedance.sdk.openadsdk.core.plugin;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class JsonHolder {
    private JSONObject json;
    public JsonHolder(JSONObject json) {
            this.json = json;
    }

    @NonNull
    @Override
    public String toString() {
        return json != null? json.toString() : OO.oo0oOoOO(new byte[]{}, 14);
    }

    public int getStatusCode() {
        if (json != null) {
            return json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 127), -1);
        }
        return -1;
    }
}
