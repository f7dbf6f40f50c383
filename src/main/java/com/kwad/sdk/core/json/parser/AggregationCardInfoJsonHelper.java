/*
 * Converts an AdMatrixInfo.AggregationCardInfo model to and from a JSONObject through JsonParser2.
 * The overrides cast the model and pass it to private static workers. Reading sets the two int
 * fields with an optInt default of 0 and the interval with a default taken from a decoded number.
 * Writing skips zero ints but always writes the interval.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.KeyDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import guard.strings.runtime.codec.text.StringDecoder;

import org.json.JSONObject;

public final class AggregationCardInfoJsonHelper implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException when the model is not an AggregationCardInfo.
        parseFromJson((AdMatrixInfo.AggregationCardInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.AggregationCardInfo) jsonModel, json);
    }

    /**
     * A null object leaves the model unchanged.
     */
    private static void parseFromJson(AdMatrixInfo.AggregationCardInfo aggregationCardInfo, JSONObject json) {
        if (json != null) {
            // On the interval read below, new Long parses the decoded default before optLong runs,
            // on every parse, even when the key is present. That text must therefore be a valid
            // long literal, or NumberFormatException escapes from the parse.
            aggregationCardInfo.changeTime = json.optInt(StringDecoder.decode(new byte[]{}, 62));
            aggregationCardInfo.maxTimesPerDay = json.optInt(KeyDecoder.decode(new byte[]{}, 131));
            // the default interval is itself stored as an encoded number
            aggregationCardInfo.intervalTime = json.optLong(KeyDecoder.decode(new byte[]{}, 125), new Long(StringDecoder.decode(new byte[]{}, 44)).longValue());
        }
    }

    private static JSONObject toJson(AdMatrixInfo.AggregationCardInfo aggregationCardInfo, JSONObject json) {
        // A null argument gets a new object, and an existing one is extended in place.
        if (json == null) {
            json = new JSONObject();
        }
        if (aggregationCardInfo.changeTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 222), aggregationCardInfo.changeTime);
        }
        if (aggregationCardInfo.maxTimesPerDay != 0) {
            JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 60), aggregationCardInfo.maxTimesPerDay);
        }
        // intervalTime is written with no zero check, so a value of 0 still appears in the output,
        // unlike changeTime and maxTimesPerDay.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 122), aggregationCardInfo.intervalTime);
        return json;
    }
}
