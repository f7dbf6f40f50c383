/*
 * Reads and writes the showCount and lastShowTime fields of a ShowRecord as JSON, casting the
 * generic model in both JsonParser2 entry points. Zero values are left out on write and come back
 * as 0 on read through optInt and optLong.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.frequency.ShowRecord;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.decode.StringCipher;

import stringguard.obfuscation.runtime.strings.decode.StringDecoder;

import org.json.JSONObject;

public final class IntLongJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((ShowRecord) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJsonFields((ShowRecord) jsonModel, jsonObject);
    }

    private static void parseFields(ShowRecord showRecord, JSONObject jsonObject) {
        // A null source leaves the record unchanged.
        if (jsonObject == null) {
            return;
        }
        // optInt and optLong give 0 for missing or non-numeric values.
        showRecord.showCount = jsonObject.optInt(StringCipher.decode(new byte[]{}, 176));
        showRecord.lastShowTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 157));
    }

    private static JSONObject toJsonFields(ShowRecord showRecord, JSONObject jsonObject) {
        // With a null target a new object is created and returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Skipping zero keeps the output small; the field reads back as 0 anyway.
        if (showRecord.showCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 161), showRecord.showCount);
        }
        // Same rule for the long field: a zero time is omitted.
        if (showRecord.lastShowTime != 0) {
            JsonUtils.putValue(jsonObject, StringCipher.decode(new byte[]{}, 63), showRecord.lastShowTime);
        }
        return jsonObject;
    }
}
