/*
 * Reads and writes the three strings of a TemplateConfig (an H5 page URL, its version and its
 * checksum) through a JSONObject. The interface methods cast the model and call private static
 * helpers. Parsing turns missing keys and JSON nulls into empty strings, and writing emits a field
 * only when it is non-empty.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.decode.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.runtime.strings.decode.table.ByteStringDecoder;

import org.json.JSONObject;

public final class TemplateConfigParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseFields((TemplateConfig) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((TemplateConfig) model, jSONObject);
    }

    private static void parseFields(TemplateConfig config, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString gives an empty string for a missing key, so an absent URL and an empty one
        // look the same to callers.
        config.h5Url = jSONObject.optString(StringDecoder.decode(new byte[0], 13));
        // A JSON null reaches here as the text "null" and is cleared to an empty string.
        if (JSONObject.NULL.toString().equals(config.h5Url)) {
            config.h5Url = "";
        }
        config.h5Version = jSONObject.optString(ByteStringDecoder.decode(new byte[0], 76));
        if (JSONObject.NULL.toString().equals(config.h5Version)) {
            config.h5Version = "";
        }
        // The checksum is kept as plain text; nothing here checks it against the page.
        config.h5Checksum = jSONObject.optString(ByteStringDecoder.decode(new byte[0], 220));
        if (JSONObject.NULL.toString().equals(config.h5Checksum)) {
            config.h5Checksum = "";
        }
    }

    private static JSONObject writeFields(TemplateConfig config, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Empty and null strings are both skipped, so a config parsed from an empty object writes
        // back as an empty object.
        if (config.h5Url != null && !config.h5Url.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 155), config.h5Url);
        }
        if (config.h5Version != null && !config.h5Version.equals("")) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[0], 155), config.h5Version);
        }
        if (config.h5Checksum != null && !config.h5Checksum.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 202), config.h5Checksum);
        }
        return jSONObject;
    }
}
