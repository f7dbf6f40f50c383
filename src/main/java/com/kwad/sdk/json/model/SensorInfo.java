/*
 * Holds one sensor reading: a type, a timestamp and a list of float values. Type and timestamp go
 * through fillJson and fillFromJson. The values list is written only by the overridden
 * afterToJson, and the parse path does not read it back.
 */
package com.kwad.sdk.json.model;

import androidx.annotation.Nullable;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class SensorInfo extends BaseJsonModel implements JsonModel {
    public int sensorType = -1;
    public long timestamp = 0;
    public List<Float> values = new ArrayList<>();

    /**
     * optInt and optLong without a fallback give 0 for a missing key, not the -1 field default.
     * The explicit super call means the values list is not written into the input here.
     */
    private void fillFromJson(SensorInfo origin, JSONObject json) {
        if (json != null) {
            origin.sensorType = json.optInt(OO.oo0oOoOO(new byte[]{}, 116));
            origin.timestamp = json.optLong(OO.oo0oOoOO(new byte[]{}, 92));
            super.afterToJson(json);
        }
    }

    private static JSONObject fillJson(SensorInfo origin, JSONObject json) {
        JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 160), origin.sensorType);
        JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 120), origin.timestamp);
        return json;
    }

    /**
     * toJson calls this override, so every serialized object includes the values list after the
     * base hook's output.
     */
    @Override
    public final void afterToJson(JSONObject json) {
        super.afterToJson(json);
        JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 73), this.values);
    }

    @Override
    public final void parseJson(@Nullable JSONObject json) {
        fillFromJson(this, json);
        super.afterParseJson(json);
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = fillJson(this, new JSONObject());
        afterToJson(json);
        return json;
    }
}
