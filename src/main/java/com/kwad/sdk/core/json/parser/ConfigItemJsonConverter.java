/*
 * Converts a ConfigItemInfo to and from a JSONObject by copying its configKey and configValue
 * strings. The public parseJson and toJson overrides cast the generic JsonModel and hand it to
 * private static helpers. Any other model type therefore fails with ClassCastException. Parsing
 * fills the given model in place. Serialising adds only the string fields that are non-empty.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.config.item.LogConfigItem.ConfigItemInfo;
import com.kwad.sdk.utils.JsonUtils;

import guard.text.runtime.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class ConfigItemJsonConverter implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((ConfigItemInfo) model, json);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((ConfigItemInfo) model, json);
    }

    /**
     * A null json returns at once, so both fields keep whatever values they held before the call.
     */
    private static void parseJson(ConfigItemInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns "null" for JSON null values; those are stored as empty strings
        info.configKey = json.optString(TextDecoder.decode(new byte[]{}, 7));
        if (JSONObject.NULL.toString().equals(info.configKey)) {
            info.configKey = "";
        }
        // A missing key also yields an empty string from optString, so after a non-null parse
        // neither field is null.
        info.configValue = json.optString(TextDecoder.decode(new byte[]{}, 242));
        if (JSONObject.NULL.toString().equals(info.configValue)) {
            info.configValue = "";
        }
    }

    /**
     * When json is null a fresh object is created; otherwise the caller's object is filled and the
     * same instance is returned.
     */
    private static JSONObject toJson(ConfigItemInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String str = info.configKey;
        // Null and empty strings are both skipped, so an empty configKey is absent from the output
        // rather than written as an empty value.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 56), info.configKey);
        }
        String str2 = info.configValue;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 155), info.configValue);
        }
        return json;
    }
}
