/*
 * Maps the four numbers of a StatusItem (ad style, task type, count and timestamp) to and from a
 * JSONObject. The public interface methods cast the model and delegate to private static helpers.
 * Parsing overwrites all four fields whenever a source object is given. Writing adds only the
 * non-zero ones, into the passed object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.decode.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.StatusItem;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.runtime.strings.decode.table.ByteStringDecoder;

import org.json.JSONObject;

public final class AdRequestParamsParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseFields((StatusItem) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((StatusItem) model, jSONObject);
    }

    private static void parseFields(StatusItem statusItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Absent or non-numeric keys read as 0 here.
        statusItem.adStyle = jSONObject.optInt(ByteStringDecoder.decode(new byte[0], 226));
        statusItem.taskType = jSONObject.optInt(ByteStringDecoder.decode(new byte[0], 253));
        statusItem.count = jSONObject.optInt(ByteStringDecoder.decode(new byte[0], 23));
        // The timestamp is read as a long, so values above 2147483647 are kept whole.
        statusItem.timestamp = jSONObject.optLong(ByteStringDecoder.decode(new byte[0], 11));
    }

    private static JSONObject writeFields(StatusItem statusItem, JSONObject jSONObject) {
        // Writing into a caller-supplied object lets several models share one JSONObject;
        // otherwise a fresh one is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (statusItem.adStyle != 0) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[0], 187), statusItem.adStyle);
        }
        if (statusItem.taskType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 199), statusItem.taskType);
        }
        if (statusItem.count != 0) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[0], 146), statusItem.count);
        }
        // A timestamp of 0 is treated as unset and left out of the output.
        if (statusItem.timestamp != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 248), statusItem.timestamp);
        }
        return jSONObject;
    }
}
