/*
 * Maps an AppInfoParams model to and from a JSONObject, reading and writing nine fields under keys
 * that decoder calls produce at runtime. parseJson and toJson are the JsonParser2 entry points,
 * and each casts the model and hands it to a private static helper. Reading fills every field and
 * turns absent or JSON-null strings into empty strings. Writing emits only fields that hold a
 * non-empty string or a non-zero number, so a model with default values adds no entries.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfoParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.TextDecoder;

import stringguard.runtime.core.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class AppInfoJsonParser implements JsonParser2 {
    /**
     * The cast throws ClassCastException if the model is not an AppInfoParams, and the fields are
     * set in place on that same model.
     */
    @Override
    public final void parseJson(JsonModel jsonParsable, JSONObject jSONObject) {
        parseFields((AppInfoParams) jsonParsable, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonParsable, JSONObject jSONObject) {
        return toJsonFields((AppInfoParams) jsonParsable, jSONObject);
    }

    /**
     * A null source leaves the model untouched. Otherwise every field is overwritten, so a key
     * missing from the JSON resets its field to "" or 0 instead of keeping an earlier value.
     */
    private static void parseFields(AppInfoParams appInfoParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        appInfoParams.appName = jSONObject.optString(StringDecoder.decode(new byte[]{}, 240));
        // optString returns the text "null" when the key maps to JSON null, so {"key": null} would
        // give appName "null". This check maps it to "", and a literal string "null" is treated
        // the same way.
        if (JSONObject.NULL.toString().equals(appInfoParams.appName)) {
            appInfoParams.appName = "";
        }
        appInfoParams.pkgName = jSONObject.optString(StringDecoder.decode(new byte[]{}, 213));
        if (JSONObject.NULL.toString().equals(appInfoParams.pkgName)) {
            appInfoParams.pkgName = "";
        }
        appInfoParams.version = jSONObject.optString(StringDecoder.decode(new byte[]{}, 192));
        if (JSONObject.NULL.toString().equals(appInfoParams.version)) {
            appInfoParams.version = "";
        }
        // optInt and optLong fall back to 0 when the key is missing or the value cannot be read as
        // a number, so a string "12" becomes 12 but "abc" becomes 0.
        appInfoParams.versionCode = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 17));
        appInfoParams.fileSize = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 66));
        appInfoParams.md5 = jSONObject.optString(TextDecoder.decode(new byte[]{}, 250));
        if (JSONObject.NULL.toString().equals(appInfoParams.md5)) {
            appInfoParams.md5 = "";
        }
        appInfoParams.url = jSONObject.optString(StringDecoder.decode(new byte[]{}, 231));
        if (JSONObject.NULL.toString().equals(appInfoParams.url)) {
            appInfoParams.url = "";
        }
        appInfoParams.icon = jSONObject.optString(TextDecoder.decode(new byte[]{}, 18));
        if (JSONObject.NULL.toString().equals(appInfoParams.icon)) {
            appInfoParams.icon = "";
        }
        appInfoParams.desc = jSONObject.optString(TextDecoder.decode(new byte[]{}, 110));
        if (JSONObject.NULL.toString().equals(appInfoParams.desc)) {
            appInfoParams.desc = "";
        }
    }

    /**
     * A null target gets a fresh JSONObject. Otherwise entries are added to the caller's object
     * and that same object is returned, and any key for a skipped field keeps whatever the caller
     * already put there.
     */
    private static JSONObject toJsonFields(AppInfoParams appInfoParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (appInfoParams.appName != null && !appInfoParams.appName.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 222), appInfoParams.appName);
        }
        if (appInfoParams.pkgName != null && !appInfoParams.pkgName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 197), appInfoParams.pkgName);
        }
        if (appInfoParams.version != null && !appInfoParams.version.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 242), appInfoParams.version);
        }
        // Zero is skipped here, which matches parsing, since a missing key reads back as 0.
        if (appInfoParams.versionCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 112), appInfoParams.versionCode);
        }
        if (appInfoParams.fileSize != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 156), appInfoParams.fileSize);
        }
        if (appInfoParams.md5 != null && !appInfoParams.md5.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 32), appInfoParams.md5);
        }
        if (appInfoParams.url != null && !appInfoParams.url.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 66), appInfoParams.url);
        }
        if (appInfoParams.icon != null && !appInfoParams.icon.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 166), appInfoParams.icon);
        }
        if (appInfoParams.desc != null && !appInfoParams.desc.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 167), appInfoParams.desc);
        }
        return jSONObject;
    }
}
