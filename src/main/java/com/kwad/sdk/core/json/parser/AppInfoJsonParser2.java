/*
 * Maps AppInfoHandler.AppInfo to and from org.json objects: parseJson copies JSON values into the
 * model's fields, and toJson copies the non-default fields back out. Each public method only casts
 * the JsonModel and hands off to a private static helper, so passing any other model type throws
 * ClassCastException. Reading turns a missing key into an empty string, 0 or false, and writing
 * skips fields that hold exactly those values. Writing and then reading therefore restores the
 * same field values, except that a null string field comes back as empty. The class keeps no state
 * of its own.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.webview.handler.AppInfoHandler;
import com.kwad.sdk.utils.JsonUtils;
import com.obfuscator.runtime.text.StringDecoder;

import textguard.runtime.codec.keyed.decoder.SecondaryStringDecoder;

import org.json.JSONObject;

/**
 * Stateless, so one instance can serve any number of models; each call works only on the model and
 * JSON object it is given.
 */
public final class AppInfoJsonParser2 implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast assumes the caller pairs this parser with AppInfoHandler.AppInfo; a different
        // JsonModel subtype fails here with ClassCastException before any field is read.
        parseAppInfo((AppInfoHandler.AppInfo) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        // Returns whatever the helper returns, which is the caller's own object when one is passed
        // in rather than a copy.
        return buildAppInfoJson((AppInfoHandler.AppInfo) jsonModel, jsonObject);
    }

    /**
     * Overwrites every listed field in order, so a field whose key is absent from the JSON does
     * not keep its earlier value but is reset to "", 0 or false.
     */
    private static void parseAppInfo(AppInfoHandler.AppInfo appInfo, JSONObject jsonObject) {
        // A null object leaves the model untouched, unlike a present but empty object, which
        // resets all fields to their defaults.
        if (jsonObject == null) {
            return;
        }
        // optString yields the text "null" for JSON null values; such values are stored as empty strings
        appInfo.packageName = jsonObject.optString(StringDecoder.decode(new byte[]{}, 129));
        // The match is on the text, so a JSON string that really is "null" is cleared the same way
        // as a JSON null; an absent key already yields "" from optString and passes through
        // unchanged. The same check follows every optString call below.
        if (JSONObject.NULL.toString().equals(appInfo.packageName)) {
            appInfo.packageName = "";
        }
        // Integer fields get no null check because optInt returns 0 for a missing, null or
        // non-numeric value, which is the same default the writer treats as absent.
        appInfo.sdkVersionCode = jsonObject.optInt(SecondaryStringDecoder.decode(new byte[]{}, 140));
        appInfo.clientType = jsonObject.optString(StringDecoder.decode(new byte[]{}, 227));
        if (JSONObject.NULL.toString().equals(appInfo.clientType)) {
            appInfo.clientType = "";
        }
        appInfo.apiVersion = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 191));
        if (JSONObject.NULL.toString().equals(appInfo.apiVersion)) {
            appInfo.apiVersion = "";
        }
        appInfo.apiVersionCode = jsonObject.optInt(SecondaryStringDecoder.decode(new byte[]{}, 46));
        appInfo.sdkType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 112));
        appInfo.appVersion = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 167));
        if (JSONObject.NULL.toString().equals(appInfo.appVersion)) {
            appInfo.appVersion = "";
        }
        appInfo.appName = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 2));
        if (JSONObject.NULL.toString().equals(appInfo.appName)) {
            appInfo.appName = "";
        }
        appInfo.appId = jsonObject.optString(StringDecoder.decode(new byte[]{}, 144));
        if (JSONObject.NULL.toString().equals(appInfo.appId)) {
            appInfo.appId = "";
        }
        appInfo.sdkExtra = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 11));
        if (JSONObject.NULL.toString().equals(appInfo.sdkExtra)) {
            appInfo.sdkExtra = "";
        }
        // timestamp is read as a string, not a number, so a numeric JSON value arrives as its text
        // form, for example 1700 becomes "1700".
        appInfo.timestamp = jsonObject.optString(StringDecoder.decode(new byte[]{}, 46));
        if (JSONObject.NULL.toString().equals(appInfo.timestamp)) {
            appInfo.timestamp = "";
        }
        appInfo.userId = jsonObject.optString(StringDecoder.decode(new byte[]{}, 112));
        if (JSONObject.NULL.toString().equals(appInfo.userId)) {
            appInfo.userId = "";
        }
        appInfo.networkType = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 8));
        if (JSONObject.NULL.toString().equals(appInfo.networkType)) {
            appInfo.networkType = "";
        }
        appInfo.romVersion = jsonObject.optString(StringDecoder.decode(new byte[]{}, 199));
        if (JSONObject.NULL.toString().equals(appInfo.romVersion)) {
            appInfo.romVersion = "";
        }
        appInfo.model = jsonObject.optString(StringDecoder.decode(new byte[]{}, 156));
        if (JSONObject.NULL.toString().equals(appInfo.model)) {
            appInfo.model = "";
        }
        appInfo.romModel = jsonObject.optString(StringDecoder.decode(new byte[]{}, 208));
        if (JSONObject.NULL.toString().equals(appInfo.romModel)) {
            appInfo.romModel = "";
        }
        appInfo.osType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 147));
        appInfo.osVersion = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 138));
        if (JSONObject.NULL.toString().equals(appInfo.osVersion)) {
            appInfo.osVersion = "";
        }
        appInfo.osApi = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 205));
        appInfo.language = jsonObject.optString(StringDecoder.decode(new byte[]{}, 56));
        if (JSONObject.NULL.toString().equals(appInfo.language)) {
            appInfo.language = "";
        }
        appInfo.locale = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 89));
        if (JSONObject.NULL.toString().equals(appInfo.locale)) {
            appInfo.locale = "";
        }
        appInfo.deviceId = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 96));
        if (JSONObject.NULL.toString().equals(appInfo.deviceId)) {
            appInfo.deviceId = "";
        }
        // optBoolean gives false for a missing key, so an absent flag and an explicit false read
        // the same.
        appInfo.isLimitedTracking = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 208));
        // Screen dimensions default to 0 when missing; for example, a JSON object holding only the
        // height key yields screenWidth 0 and the parsed height.
        appInfo.screenWidth = jsonObject.optInt(SecondaryStringDecoder.decode(new byte[]{}, 3));
        appInfo.screenHeight = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 62));
        appInfo.androidIdHash = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 192));
        if (JSONObject.NULL.toString().equals(appInfo.androidIdHash)) {
            appInfo.androidIdHash = "";
        }
        appInfo.oaid = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 197));
        if (JSONObject.NULL.toString().equals(appInfo.oaid)) {
            appInfo.oaid = "";
        }
        appInfo.macAddress = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 17));
        if (JSONObject.NULL.toString().equals(appInfo.macAddress)) {
            appInfo.macAddress = "";
        }
        appInfo.androidId = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 75));
        if (JSONObject.NULL.toString().equals(appInfo.androidId)) {
            appInfo.androidId = "";
        }
        appInfo.statusBarHeight = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 181));
        appInfo.titleBarHeight = jsonObject.optInt(SecondaryStringDecoder.decode(new byte[]{}, 122));
        // Last field read; a new AppInfo field needs a matching read here and a matching write in
        // buildAppInfoJson, or it will not survive a round trip.
        appInfo.sdkVersionName = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 40));
        if (JSONObject.NULL.toString().equals(appInfo.sdkVersionName)) {
            appInfo.sdkVersionName = "";
        }
    }

    /**
     * Writes into the passed object instead of replacing it, so keys already there are kept and
     * only the keys for non-default fields are set; a key for a field that is now empty is not
     * removed.
     */
    private static JSONObject buildAppInfoJson(AppInfoHandler.AppInfo appInfo, JSONObject jsonObject) {
        // With no target object a fresh one is created, so the method never returns null.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String packageName = appInfo.packageName;
        // Strings are written only when non-null and non-empty, so a null field and "" both
        // produce no key, and parsing the result gives "" for either.
        if (packageName != null && !packageName.equals("")) {
            JsonUtils.putValue(jsonObject, SecondaryStringDecoder.decode(new byte[]{}, 222), appInfo.packageName);
        }
        int sdkVersionCode = appInfo.sdkVersionCode;
        // Zero is treated as unset; for example, sdkVersionCode 0 adds no key while 5 adds the key
        // with value 5, and parsing that output gives back 0 or 5.
        if (sdkVersionCode != 0) {
            JsonUtils.putValue(jsonObject, SecondaryStringDecoder.decode(new byte[]{}, 20), sdkVersionCode);
        }
        String clientType = appInfo.clientType;
        if (clientType != null && !clientType.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 204), appInfo.clientType);
        }
        String apiVersion = appInfo.apiVersion;
        if (apiVersion != null && !apiVersion.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 240), appInfo.apiVersion);
        }
        int apiVersionCode = appInfo.apiVersionCode;
        if (apiVersionCode != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 178), apiVersionCode);
        }
        int sdkType = appInfo.sdkType;
        // Negative values are written too, since only exactly 0 is skipped.
        if (sdkType != 0) {
            JsonUtils.putValue(jsonObject, SecondaryStringDecoder.decode(new byte[]{}, 248), sdkType);
        }
        String appVersion = appInfo.appVersion;
        if (appVersion != null && !appVersion.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 74), appInfo.appVersion);
        }
        String appName = appInfo.appName;
        if (appName != null && !appName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 66), appInfo.appName);
        }
        String appId = appInfo.appId;
        if (appId != null && !appId.equals("")) {
            JsonUtils.putValue(jsonObject, SecondaryStringDecoder.decode(new byte[]{}, 188), appInfo.appId);
        }
        String sdkExtra = appInfo.sdkExtra;
        if (sdkExtra != null && !sdkExtra.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 159), appInfo.sdkExtra);
        }
        String timestamp = appInfo.timestamp;
        if (timestamp != null && !timestamp.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 205), appInfo.timestamp);
        }
        String userId = appInfo.userId;
        if (userId != null && !userId.equals("")) {
            JsonUtils.putValue(jsonObject, SecondaryStringDecoder.decode(new byte[]{}, 250), appInfo.userId);
        }
        String networkType = appInfo.networkType;
        if (networkType != null && !networkType.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 133), appInfo.networkType);
        }
        String romVersion = appInfo.romVersion;
        if (romVersion != null && !romVersion.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 50), appInfo.romVersion);
        }
        String model = appInfo.model;
        if (model != null && !model.equals("")) {
            JsonUtils.putValue(jsonObject, SecondaryStringDecoder.decode(new byte[]{}, 244), appInfo.model);
        }
        String romModel = appInfo.romModel;
        if (romModel != null && !romModel.equals("")) {
            JsonUtils.putValue(jsonObject, SecondaryStringDecoder.decode(new byte[]{}, 191), appInfo.romModel);
        }
        int osType = appInfo.osType;
        if (osType != 0) {
            JsonUtils.putValue(jsonObject, SecondaryStringDecoder.decode(new byte[]{}, 129), osType);
        }
        String osVersion = appInfo.osVersion;
        if (osVersion != null && !osVersion.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 101), appInfo.osVersion);
        }
        int osApi = appInfo.osApi;
        if (osApi != 0) {
            JsonUtils.putValue(jsonObject, SecondaryStringDecoder.decode(new byte[]{}, 96), osApi);
        }
        String language = appInfo.language;
        if (language != null && !language.equals("")) {
            JsonUtils.putValue(jsonObject, SecondaryStringDecoder.decode(new byte[]{}, 105), appInfo.language);
        }
        String locale = appInfo.locale;
        if (locale != null && !locale.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 67), appInfo.locale);
        }
        String deviceId = appInfo.deviceId;
        if (deviceId != null && !deviceId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 179), appInfo.deviceId);
        }
        boolean isLimitedTracking = appInfo.isLimitedTracking;
        // Only true is written; false leaves the key out, which parseAppInfo reads back as false.
        if (isLimitedTracking) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 65), isLimitedTracking);
        }
        int screenWidth = appInfo.screenWidth;
        // A width of 0 is skipped even when it was measured, so a reader cannot tell a zero
        // dimension from a missing one.
        if (screenWidth != 0) {
            JsonUtils.putValue(jsonObject, SecondaryStringDecoder.decode(new byte[]{}, 20), screenWidth);
        }
        int screenHeight = appInfo.screenHeight;
        if (screenHeight != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 66), screenHeight);
        }
        String androidIdHash = appInfo.androidIdHash;
        if (androidIdHash != null && !androidIdHash.equals("")) {
            JsonUtils.putValue(jsonObject, SecondaryStringDecoder.decode(new byte[]{}, 62), appInfo.androidIdHash);
        }
        String oaid = appInfo.oaid;
        if (oaid != null && !oaid.equals("")) {
            JsonUtils.putValue(jsonObject, SecondaryStringDecoder.decode(new byte[]{}, 72), appInfo.oaid);
        }
        String macAddress = appInfo.macAddress;
        if (macAddress != null && !macAddress.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 190), appInfo.macAddress);
        }
        String androidId = appInfo.androidId;
        if (androidId != null && !androidId.equals("")) {
            JsonUtils.putValue(jsonObject, SecondaryStringDecoder.decode(new byte[]{}, 137), appInfo.androidId);
        }
        int statusBarHeight = appInfo.statusBarHeight;
        if (statusBarHeight != 0) {
            JsonUtils.putValue(jsonObject, SecondaryStringDecoder.decode(new byte[]{}, 181), statusBarHeight);
        }
        int titleBarHeight = appInfo.titleBarHeight;
        if (titleBarHeight != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 196), titleBarHeight);
        }
        String sdkVersionName = appInfo.sdkVersionName;
        if (sdkVersionName != null && !sdkVersionName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 82), appInfo.sdkVersionName);
        }
        // Same instance that was passed in, or the newly created one when the argument was null.
        return jsonObject;
    }
}
