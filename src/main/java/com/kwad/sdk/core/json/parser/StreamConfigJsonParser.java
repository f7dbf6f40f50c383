/*
 * Converts the four int settings of a StreamConfigParams model, streamType, subType, position and
 * limit, to and from JSON. Parsing overwrites all four with optInt, which gives 0 for a missing or
 * non-numeric value. Serializing writes each one only when it is non-zero, into the given
 * JSONObject or a new one, and returns that object.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.request.model.StreamRequest.StreamConfigParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.TextDecoder;

import stringguard.runtime.core.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class StreamConfigJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonParsable, JSONObject jSONObject) {
        parseFields((StreamConfigParams) jsonParsable, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonParsable, JSONObject jSONObject) {
        return toJsonFields((StreamConfigParams) jsonParsable, jSONObject);
    }

    private static void parseFields(StreamConfigParams streamConfigParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // With the source {} every field becomes 0 and toJson then writes nothing, so a default
        // model round-trips to no entries.
        streamConfigParams.streamType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 118));
        streamConfigParams.subType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 220));
        streamConfigParams.position = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 195));
        streamConfigParams.limit = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 156));
    }

    /**
     * Because zero is skipped, a position or limit set to 0 on purpose looks the same in the
     * output as an unset one, and readers must treat a missing key as 0.
     */
    private static JSONObject toJsonFields(StreamConfigParams streamConfigParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (streamConfigParams.streamType != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 169), streamConfigParams.streamType);
        }
        if (streamConfigParams.subType != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 68), streamConfigParams.subType);
        }
        if (streamConfigParams.position != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 3), streamConfigParams.position);
        }
        if (streamConfigParams.limit != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 170), streamConfigParams.limit);
        }
        return jSONObject;
    }
}
