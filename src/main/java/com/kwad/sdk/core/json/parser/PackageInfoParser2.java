/*
 * Serializes an ApkInfo to and from JSON as six strings, two ints and one boolean. Reading pulls
 * every field with the opt getters and maps the JSONObject.NULL text to an empty string. Writing
 * adds a key only for a non-empty string, a non-zero int or a true boolean, into the given object
 * or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.apk.model.ApkInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import guard.runtime.strings.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class PackageInfoParser2 implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readPackage((ApkInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writePackage((ApkInfo) jsonModel, json);
    }

    /**
     * Missing keys overwrite the fields too: strings become empty, ints 0 and completed false;
     * with a null json nothing changes.
     */
    private static void readPackage(ApkInfo apkInfo, JSONObject json) {
        if (json != null) {
            apkInfo.appId = json.optString(TextDecoder.decode(new byte[0], 172));
            // Every string field gets the same check: optString renders a JSON null as the NULL
            // text, which is replaced by an empty string so a null and a missing value look alike.
            if (JSONObject.NULL.toString().equals(apkInfo.appId)) {
                apkInfo.appId = "";
            }
            apkInfo.pkgName = json.optString(StringDecoder.decode(new byte[0], 238));
            if (JSONObject.NULL.toString().equals(apkInfo.pkgName)) {
                apkInfo.pkgName = "";
            }
            apkInfo.md5 = json.optString(StringDecoder.decode(new byte[0], 32));
            if (JSONObject.NULL.toString().equals(apkInfo.md5)) {
                apkInfo.md5 = "";
            }
            apkInfo.packageUrl = json.optString(TextDecoder.decode(new byte[0], 61));
            if (JSONObject.NULL.toString().equals(apkInfo.packageUrl)) {
                apkInfo.packageUrl = "";
            }
            apkInfo.version = json.optString(TextDecoder.decode(new byte[0], 255));
            if (JSONObject.NULL.toString().equals(apkInfo.version)) {
                apkInfo.version = "";
            }
            apkInfo.appName = json.optString(StringDecoder.decode(new byte[0], 154));
            if (JSONObject.NULL.toString().equals(apkInfo.appName)) {
                apkInfo.appName = "";
            }
            // optInt truncates a double value, so 3.7 becomes 3, and anything it cannot convert
            // gives 0; packageType follows the same rule.
            apkInfo.loadType = json.optInt(TextDecoder.decode(new byte[0], 173));
            apkInfo.packageType = json.optInt(StringDecoder.decode(new byte[0], 100));
            // optBoolean accepts a boolean or the strings true and false in any case; other values
            // give false.
            apkInfo.completed = json.optBoolean(TextDecoder.decode(new byte[0], 154));
        }
    }

    private static JSONObject writePackage(ApkInfo apkInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String packageId = apkInfo.appId;
        // Null and empty strings are skipped alike, so neither leaves a key in the output.
        if (packageId != null && !packageId.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 118), apkInfo.appId);
        }
        String packageName = apkInfo.pkgName;
        if (packageName != null && !packageName.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 148), apkInfo.pkgName);
        }
        String checksum = apkInfo.md5;
        if (checksum != null && !checksum.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 101), apkInfo.md5);
        }
        String packageUrl = apkInfo.packageUrl;
        if (packageUrl != null && !packageUrl.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 85), apkInfo.packageUrl);
        }
        String version = apkInfo.version;
        if (version != null && !version.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 246), apkInfo.version);
        }
        String extraData = apkInfo.appName;
        if (extraData != null && !extraData.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 109), apkInfo.appName);
        }
        int loadType = apkInfo.loadType;
        // A loadType of 0 is omitted while 1 is written; packageType below follows the same rule.
        if (loadType != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 206), loadType);
        }
        int packageType = apkInfo.packageType;
        if (packageType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 138), packageType);
        }
        boolean enabled = apkInfo.completed;
        // completed is emitted only when true; a missing key reads as false through optBoolean.
        if (enabled) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 51), enabled);
        }
        return json;
    }
}
