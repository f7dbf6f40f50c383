/*
 * Reads and writes a ReportPayload through org.json: parseJson fills its total and its items list
 * from a JSONObject, and toJson writes them back into a given or new JSONObject. Each JSON array
 * element becomes a KeyValuePair that parses its own fields. Every key string comes from a
 * StringDecoder call.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.m.report.model.KeyValuePair;
import com.kwad.sdk.m.report.model.ReportPayload;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ItemListParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillFromJson((ReportPayload)jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        return buildJson((ReportPayload)paramJsonModel, paramJSONObject);
    }

    /**
     * A null object leaves the payload untouched. Otherwise items is replaced by a new list even
     * when the array key is absent or not an array, so a parse never appends to earlier items.
     */
    private static void fillFromJson(ReportPayload payload, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        payload.total = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 105));
        payload.items = new ArrayList<KeyValuePair>();
        JSONArray jSONArray = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 138));
        if (jSONArray != null)
            for (int i = 0; i < jSONArray.length(); i++) {
                KeyValuePair keyValuePair = new KeyValuePair();
                keyValuePair.parseJson(jSONArray.optJSONObject(i));
                payload.items.add(keyValuePair);
            }
    }

    private static JSONObject buildJson(ReportPayload payload, JSONObject jSONObject) {
        if (jSONObject == null)
            jSONObject = new JSONObject();
        // A zero total is left out of the output, while items is always passed to
        // JsonUtils.putValue.
        if (payload.total != 0)
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 216), payload.total);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 199), payload.items);
        return jSONObject;
    }
}
