/*
 * Converts a PackageInfo2 to and from a JSONObject through its single packageName string. The
 * overrides cast the JsonModel and call static helpers. Parsing maps a missing key or a JSON null
 * to an empty string. Serialising omits the field when it is null or empty and returns the given
 * object, or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.components.core.webview.jshandler.app.PackageInfo2;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PackageNameJsonConverter implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((PackageInfo2) model, json);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((PackageInfo2) model, json);
    }

    /**
     * A null json returns without touching packageName.
     */
    private static void parseJson(PackageInfo2 info, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns "null" for JSON null values; those are stored as empty strings
        info.packageName = json.optString(StringDecoder.decode(new byte[]{}, 190));
        if (JSONObject.NULL.toString().equals(info.packageName)) {
            info.packageName = "";
        }
    }

    private static JSONObject toJson(PackageInfo2 info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String str = info.packageName;
        // An empty or null packageName writes nothing, so the returned object can come back with
        // no keys at all.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 218), info.packageName);
        }
        return json;
    }
}
