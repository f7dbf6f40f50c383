/*
 * Reads and writes a ShowRecord as JSON for the JsonParser2 interface; the record holds a
 * last-show time as a long and a show count as an int. The public methods cast the model and hand
 * off to private helpers, which skip zero values when writing.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.fullscreen.record.ShowRecord;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringcrypt.runtime.decode.StringDecoder;

import textguard.runtime.core.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class FullScreenInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseFromJson((ShowRecord) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((ShowRecord) model, jSONObject);
    }

    private static void parseFromJson(ShowRecord showRecord, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optLong and optInt default to 0 when a key is missing, which is the same value
            // toJson treats as unset.
            showRecord.lastShowTime = jSONObject.optLong(StringDecoder.decode(new byte[0], 46));
            showRecord.showCount = jSONObject.optInt(StringDecoder.decode(new byte[0], 196));
        }
    }

    private static JSONObject toJson(ShowRecord showRecord, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A record with both fields at 0 becomes an empty new object when no target is given.
        if (showRecord.lastShowTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 53), showRecord.lastShowTime);
        }
        if (showRecord.showCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[0], 12), showRecord.showCount);
        }
        return jSONObject;
    }
}
