/*
 * Reads and writes four int settings of ConfigIntValues (limit, interval, threshold and timeout)
 * against a JSONObject, with the JsonParser2 methods casting and delegating to static helpers.
 * Reading falls back to a per-field default parsed from a string returned by TextDecoder or
 * StringDecoder. Writing emits all four fields on every call.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.config.ConfigIntValues;
import com.kwad.sdk.utils.JsonUtils;

import guard.runtime.strings.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class ConfigIntParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readConfigInt((ConfigIntValues) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeConfigInt((ConfigIntValues) jsonModel, json);
    }

    private static void readConfigInt(ConfigIntValues configIntValues, JSONObject json) {
        if (json != null) {
            // Each default is parsed with new Integer(String) on every read, which throws
            // NumberFormatException if the string is not a decimal int; optInt uses that default
            // only when the key is missing or not numeric.
            configIntValues.limit = json.optInt(TextDecoder.decode(new byte[0], 146), new Integer(TextDecoder.decode(new byte[0], 35)).intValue());
            configIntValues.interval = json.optInt(TextDecoder.decode(new byte[0], 114), new Integer(TextDecoder.decode(new byte[0], 190)).intValue());
            configIntValues.threshold = json.optInt(StringDecoder.decode(new byte[0], 182), new Integer(TextDecoder.decode(new byte[0], 89)).intValue());
            configIntValues.timeout = json.optInt(TextDecoder.decode(new byte[0], 123), new Integer(StringDecoder.decode(new byte[0], 81)).intValue());
        }
    }

    private static JSONObject writeConfigInt(ConfigIntValues configIntValues, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // All four fields are written unconditionally, so a value of 0 stays in the output rather
        // than being dropped.
        JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 225), configIntValues.limit);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 145), configIntValues.interval);
        JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 160), configIntValues.threshold);
        JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 187), configIntValues.timeout);
        return json;
    }
}
