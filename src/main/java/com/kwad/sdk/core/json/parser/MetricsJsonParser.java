/*
 * Reads and writes the three int counters of a MetricsInfo (click count, show count and stay
 * duration) against a JSONObject. The interface methods cast the model and pass it, with the JSON
 * object, to the static reader or writer. A null JSONObject makes parsing return early and makes
 * toJson build a new object.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.metrics.MetricsInfo;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class MetricsJsonParser implements JsonParser2 {

    private static void readFields(MetricsInfo metricsInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Each optInt defaults to 0 when its key is missing or holds a non-numeric value, so
        // partial input leaves the other counters at 0.
        metricsInfo.clickCount = json.optInt(OO.oo0oOoOO(new byte[]{}, 183));
        metricsInfo.showCount = json.optInt(OO.oo0oOoOO(new byte[]{}, 41));
        metricsInfo.stayDuration = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 109));
    }

    private static JSONObject writeFields(MetricsInfo metricsInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero counters are omitted, so a MetricsInfo with clickCount 3 and the rest 0 writes an
        // object with a single key.
        if (metricsInfo.clickCount != 0) {
            JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 237), metricsInfo.clickCount);
        }
        if (metricsInfo.showCount != 0) {
            JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 60), metricsInfo.showCount);
        }
        if (metricsInfo.stayDuration != 0) {
            JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 125), metricsInfo.stayDuration);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((MetricsInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((MetricsInfo) jsonModel, json);
    }
}
