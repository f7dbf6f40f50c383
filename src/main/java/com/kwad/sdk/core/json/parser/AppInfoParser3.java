/*
 * Converts an AppInfoHandler.AppInfo between its fields and a JSONObject, in both directions.
 * parseJson and toJson cast the generic JsonModel to AppInfo and hand it to readFields or
 * writeFields. Those helpers touch the model's public fields directly and keep no state, so one
 * parser instance can serve any number of models. Writing skips every field still at its default
 * (0, false, null or empty string), while reading assigns every field, so keys missing from the
 * input reset the model to those same defaults. Each JSON key is built at runtime by one of the
 * two string decoders.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.AppInfoHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.secondary.SecondaryStringDecoder;

import stringguard.runtime.core.decode.primary.PrimaryStringDecoder;

import org.json.JSONObject;

public final class AppInfoParser3 implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((AppInfoHandler.AppInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AppInfoHandler.AppInfo) jsonModel, json);
    }

    /**
     * Fills json field by field in a fixed order, with a guard on each put so that default values
     * add no key. For example, an AppInfo with only appName set and type 0 yields a one-entry
     * object.
     */
    private static JSONObject writeFields(AppInfoHandler.AppInfo appInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int type = appInfo.type;
        // Zero counts as unset, so after a round trip a real type of 0 looks the same as a missing
        // one.
        if (type != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 207), type);
        }
        String appName = appInfo.appName;
        // Both null and "" are skipped, so an empty name never produces a key.
        if (!(appName == null || appName.equals(""))) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 51), appInfo.appName);
        }
        String pkgName = appInfo.pkgName;
        if (!(pkgName == null || pkgName.equals(""))) {
            JsonUtils.putValue(json, PrimaryStringDecoder.decode(new byte[]{}, 1), appInfo.pkgName);
        }
        String version = appInfo.version;
        if (!(version == null || version.equals(""))) {
            JsonUtils.putValue(json, PrimaryStringDecoder.decode(new byte[]{}, 254), appInfo.version);
        }
        int versionCode = appInfo.versionCode;
        if (versionCode != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 118), versionCode);
        }
        int extraCode = appInfo.extraCode;
        if (extraCode != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 105), extraCode);
        }
        String md5 = appInfo.md5;
        if (!(md5 == null || md5.equals(""))) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 141), appInfo.md5);
        }
        String url = appInfo.url;
        if (!(url == null || url.equals(""))) {
            JsonUtils.putValue(json, PrimaryStringDecoder.decode(new byte[]{}, 98), appInfo.url);
        }
        String extraUrl = appInfo.extraUrl;
        if (!(extraUrl == null || extraUrl.equals(""))) {
            JsonUtils.putValue(json, PrimaryStringDecoder.decode(new byte[]{}, 181), appInfo.extraUrl);
        }
        String icon = appInfo.icon;
        if (!(icon == null || icon.equals(""))) {
            JsonUtils.putValue(json, PrimaryStringDecoder.decode(new byte[]{}, 43), appInfo.icon);
        }
        String extraText = appInfo.extraText;
        if (!(extraText == null || extraText.equals(""))) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 180), appInfo.extraText);
        }
        String appId = appInfo.appId;
        if (!(appId == null || appId.equals(""))) {
            JsonUtils.putValue(json, PrimaryStringDecoder.decode(new byte[]{}, 40), appInfo.appId);
        }
        String extraId = appInfo.extraId;
        if (!(extraId == null || extraId.equals(""))) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 230), appInfo.extraId);
        }
        boolean firstFlag = appInfo.firstFlag;
        // Only true is written. False is also what optBoolean returns for a missing key, so
        // reading gives the same result either way.
        if (firstFlag) {
            JsonUtils.putValue(json, PrimaryStringDecoder.decode(new byte[]{}, 163), firstFlag);
        }
        boolean secondFlag = appInfo.secondFlag;
        if (secondFlag) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 109), secondFlag);
        }
        boolean thirdFlag = appInfo.thirdFlag;
        if (thirdFlag) {
            JsonUtils.putValue(json, PrimaryStringDecoder.decode(new byte[]{}, 174), thirdFlag);
        }
        return json;
    }

    /**
     * When json is non-null this overwrites every field rather than merging, so a key missing from
     * json sets its field to 0, "" or false. A null json is a no-op.
     */
    private static void readFields(AppInfoHandler.AppInfo appInfo, JSONObject json) {
        if (json != null) {
            // optInt yields 0 when the key is missing or its value cannot be turned into a number.
            // It also accepts numeric strings such as "5".
            appInfo.type = json.optInt(PrimaryStringDecoder.decode(new byte[]{}, 31));
            appInfo.appName = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 136));
            // optString turns a JSON null into the text "null", so this maps it back to "". A real
            // string value "null" is cleared the same way.
            if (JSONObject.NULL.toString().equals(appInfo.appName)) {
                appInfo.appName = "";
            }
            appInfo.pkgName = json.optString(PrimaryStringDecoder.decode(new byte[]{}, 224));
            if (JSONObject.NULL.toString().equals(appInfo.pkgName)) {
                appInfo.pkgName = "";
            }
            appInfo.version = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 192));
            if (JSONObject.NULL.toString().equals(appInfo.version)) {
                appInfo.version = "";
            }
            // versionCode and extraCode use the same optInt default as type, so a non-numeric
            // value also becomes 0.
            appInfo.versionCode = json.optInt(PrimaryStringDecoder.decode(new byte[]{}, 30));
            appInfo.extraCode = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 118));
            appInfo.md5 = json.optString(PrimaryStringDecoder.decode(new byte[]{}, 117));
            if (JSONObject.NULL.toString().equals(appInfo.md5)) {
                appInfo.md5 = "";
            }
            appInfo.url = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 49));
            if (JSONObject.NULL.toString().equals(appInfo.url)) {
                appInfo.url = "";
            }
            appInfo.extraUrl = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 73));
            if (JSONObject.NULL.toString().equals(appInfo.extraUrl)) {
                appInfo.extraUrl = "";
            }
            appInfo.icon = json.optString(PrimaryStringDecoder.decode(new byte[]{}, 57));
            if (JSONObject.NULL.toString().equals(appInfo.icon)) {
                appInfo.icon = "";
            }
            appInfo.extraText = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 154));
            if (JSONObject.NULL.toString().equals(appInfo.extraText)) {
                appInfo.extraText = "";
            }
            appInfo.appId = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 181));
            if (JSONObject.NULL.toString().equals(appInfo.appId)) {
                appInfo.appId = "";
            }
            appInfo.extraId = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 16));
            if (JSONObject.NULL.toString().equals(appInfo.extraId)) {
                appInfo.extraId = "";
            }
            // optBoolean returns false for a missing key, and it accepts the strings "true" and
            // "false" as well as real booleans.
            appInfo.firstFlag = json.optBoolean(PrimaryStringDecoder.decode(new byte[]{}, 155));
            appInfo.secondFlag = json.optBoolean(PrimaryStringDecoder.decode(new byte[]{}, 100));
            appInfo.thirdFlag = json.optBoolean(SecondaryStringDecoder.decode(new byte[]{}, 79));
        }
    }

    /**
     * The parser has no fields, so any instance works the same as any other.
     */
    public AppInfoParser3() {
    }
}
