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

    private static void readPackage(ApkInfo apkInfo, JSONObject json) {
        if (json != null) {
            apkInfo.packageId = json.optString(TextDecoder.decode(new byte[0], 172));
            if (JSONObject.NULL.toString().equals(apkInfo.packageId)) {
                apkInfo.packageId = "";
            }
            apkInfo.packageName = json.optString(StringDecoder.decode(new byte[0], 238));
            if (JSONObject.NULL.toString().equals(apkInfo.packageName)) {
                apkInfo.packageName = "";
            }
            apkInfo.checksum = json.optString(StringDecoder.decode(new byte[0], 32));
            if (JSONObject.NULL.toString().equals(apkInfo.checksum)) {
                apkInfo.checksum = "";
            }
            apkInfo.packageUrl = json.optString(TextDecoder.decode(new byte[0], 61));
            if (JSONObject.NULL.toString().equals(apkInfo.packageUrl)) {
                apkInfo.packageUrl = "";
            }
            apkInfo.version = json.optString(TextDecoder.decode(new byte[0], 255));
            if (JSONObject.NULL.toString().equals(apkInfo.version)) {
                apkInfo.version = "";
            }
            apkInfo.extraData = json.optString(StringDecoder.decode(new byte[0], 154));
            if (JSONObject.NULL.toString().equals(apkInfo.extraData)) {
                apkInfo.extraData = "";
            }
            apkInfo.loadType = json.optInt(TextDecoder.decode(new byte[0], 173));
            apkInfo.packageType = json.optInt(StringDecoder.decode(new byte[0], 100));
            apkInfo.enabled = json.optBoolean(TextDecoder.decode(new byte[0], 154));
        }
    }

    private static JSONObject writePackage(ApkInfo apkInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String packageId = apkInfo.packageId;
        if (packageId != null && !packageId.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 118), apkInfo.packageId);
        }
        String packageName = apkInfo.packageName;
        if (packageName != null && !packageName.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 148), apkInfo.packageName);
        }
        String checksum = apkInfo.checksum;
        if (checksum != null && !checksum.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 101), apkInfo.checksum);
        }
        String packageUrl = apkInfo.packageUrl;
        if (packageUrl != null && !packageUrl.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 85), apkInfo.packageUrl);
        }
        String version = apkInfo.version;
        if (version != null && !version.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 246), apkInfo.version);
        }
        String extraData = apkInfo.extraData;
        if (extraData != null && !extraData.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 109), apkInfo.extraData);
        }
        int loadType = apkInfo.loadType;
        if (loadType != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 206), loadType);
        }
        int packageType = apkInfo.packageType;
        if (packageType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 138), packageType);
        }
        boolean enabled = apkInfo.enabled;
        if (enabled) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 51), enabled);
        }
        return json;
    }
}
