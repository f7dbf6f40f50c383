/*
 * Maps AppInfoHandler.AppInfoParams, a set of app, device and screen fields, to and from a
 * JSONObject. readFields fills each field with optString or optInt. It then turns the text "null"
 * into an empty string, so that string fields are never null after parsing. writeFields does the
 * reverse and leaves out empty or null strings and zero integers. A JSON null that is read and
 * then written again therefore disappears from the output instead of coming back as null.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.AppInfoHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.textcrypt.runtime.util.StringDecoder;

import org.json.JSONObject;

import textcrypt.runtime.strings.codec.impl.StringCipher;

public final class AppInfoParser implements JsonParser2 {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    // The cast throws ClassCastException for any model that is not an AppInfoParams.
    readFields((AppInfoHandler.AppInfoParams) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return writeFields((AppInfoHandler.AppInfoParams) model, json);
  }

  private static void readFields(AppInfoHandler.AppInfoParams params, JSONObject json) {
    // With a null object no field is assigned, so earlier values stay in place.
    if (json == null) {
      return;
    }
    // optString yields the text "null" for a JSON null value; such values become empty strings
    params.appKey = json.optString(StringDecoder.decode(new byte[]{}, 56));
    // The check compares text, not type, so a real string value "null" is also cleared. An appKey
    // of "null" becomes "".
    if (JSONObject.NULL.toString().equals(params.appKey)) {
      params.appKey = "";
    }
    // An absent key gives 0 here, the same result as an explicit 0. Later readers cannot tell the
    // two apart.
    params.appKeyType = json.optInt(StringCipher.decode(new byte[]{}, 25));
    params.appSecret = json.optString(StringDecoder.decode(new byte[]{}, 230));
    if (JSONObject.NULL.toString().equals(params.appSecret)) {
      params.appSecret = "";
    }
    params.appSecretType = json.optInt(StringCipher.decode(new byte[]{}, 158));
    params.sdkType = json.optInt(StringDecoder.decode(new byte[]{}, 143));
    params.appVersion = json.optString(StringCipher.decode(new byte[]{}, 3));
    if (JSONObject.NULL.toString().equals(params.appVersion)) {
      params.appVersion = "";
    }
    params.appName = json.optString(StringCipher.decode(new byte[]{}, 113));
    if (JSONObject.NULL.toString().equals(params.appName)) {
      params.appName = "";
    }
    params.appId = json.optString(StringDecoder.decode(new byte[]{}, 74));
    if (JSONObject.NULL.toString().equals(params.appId)) {
      params.appId = "";
    }
    params.appChannel = json.optString(StringCipher.decode(new byte[]{}, 224));
    if (JSONObject.NULL.toString().equals(params.appChannel)) {
      params.appChannel = "";
    }
    params.appBuild = json.optString(StringDecoder.decode(new byte[]{}, 143));
    if (JSONObject.NULL.toString().equals(params.appBuild)) {
      params.appBuild = "";
    }
    // This uses the same read-then-normalise pattern as the string fields above it. Any new string
    // field needs both steps to keep the no-null rule.
    params.model = json.optString(StringDecoder.decode(new byte[]{}, 197));
    if (JSONObject.NULL.toString().equals(params.model)) {
      params.model = "";
    }
    params.osVersion = json.optString(StringCipher.decode(new byte[]{}, 135));
    if (JSONObject.NULL.toString().equals(params.osVersion)) {
      params.osVersion = "";
    }
    params.osType = json.optInt(StringDecoder.decode(new byte[]{}, 193));
    params.deviceBrand = json.optString(StringCipher.decode(new byte[]{}, 172));
    if (JSONObject.NULL.toString().equals(params.deviceBrand)) {
      params.deviceBrand = "";
    }
    params.deviceType = json.optInt(StringDecoder.decode(new byte[]{}, 117));
    params.deviceId = json.optString(StringDecoder.decode(new byte[]{}, 100));
    if (JSONObject.NULL.toString().equals(params.deviceId)) {
      params.deviceId = "";
    }
    // An absent key gives an empty string, the same as a JSON null after normalising.
    params.imei = json.optString(StringDecoder.decode(new byte[]{}, 253));
    if (JSONObject.NULL.toString().equals(params.imei)) {
      params.imei = "";
    }
    // The screen metrics are read as plain ints. A missing value shows up as 0, not as an error.
    params.screenWidth = json.optInt(StringDecoder.decode(new byte[]{}, 41));
    params.screenHeight = json.optInt(StringDecoder.decode(new byte[]{}, 99));
    params.density = json.optInt(StringDecoder.decode(new byte[]{}, 76));
    params.statusBarHeight = json.optInt(StringCipher.decode(new byte[]{}, 128));
  }

  private static JSONObject writeFields(AppInfoHandler.AppInfoParams params, JSONObject json) {
    // When no object is given, a fresh one is created and returned. Otherwise the caller's object
    // is changed in place and also returned.
    if (json == null) {
      json = new JSONObject();
    }
    String appKey = params.appKey;
    // Both null and "" are skipped. An appKey cleared from "null" during reading is therefore
    // never written back.
    if (appKey != null && !appKey.equals("")) {
      JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 30), params.appKey);
    }
    // Integer fields follow one rule: zero means unset. With appKeyType 0 and appSecretType 2,
    // only the appSecretType entry is added.
    if (params.appKeyType != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 184), params.appKeyType);
    }
    String appSecret = params.appSecret;
    if (appSecret != null && !appSecret.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 160), params.appSecret);
    }
    if (params.appSecretType != 0) {
      JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 106), params.appSecretType);
    }
    if (params.sdkType != 0) {
      JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 220), params.sdkType);
    }
    String appVersion = params.appVersion;
    if (appVersion != null && !appVersion.equals("")) {
      JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 93), params.appVersion);
    }
    String appName = params.appName;
    if (appName != null && !appName.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 104), params.appName);
    }
    String appId = params.appId;
    if (appId != null && !appId.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 227), params.appId);
    }
    String appChannel = params.appChannel;
    if (appChannel != null && !appChannel.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 210), params.appChannel);
    }
    String appBuild = params.appBuild;
    if (appBuild != null && !appBuild.equals("")) {
      JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 162), params.appBuild);
    }
    String model = params.model;
    if (model != null && !model.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 215), params.model);
    }
    String osVersion = params.osVersion;
    if (osVersion != null && !osVersion.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 31), params.osVersion);
    }
    if (params.osType != 0) {
      JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 145), params.osType);
    }
    String deviceBrand = params.deviceBrand;
    if (deviceBrand != null && !deviceBrand.equals("")) {
      JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 238), params.deviceBrand);
    }
    if (params.deviceType != 0) {
      JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 199), params.deviceType);
    }
    String deviceId = params.deviceId;
    if (deviceId != null && !deviceId.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 173), params.deviceId);
    }
    String imei = params.imei;
    if (imei != null && !imei.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 50), params.imei);
    }
    // Screen sizes of 0 are left out like the other integer fields. A consumer has to treat a
    // missing key as 0.
    if (params.screenWidth != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 170), params.screenWidth);
    }
    if (params.screenHeight != 0) {
      JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 22), params.screenHeight);
    }
    if (params.density != 0) {
      JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 151), params.density);
    }
    if (params.statusBarHeight != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 41), params.statusBarHeight);
    }
    // The result holds only non-empty and non-zero values. A fully default params object gives an
    // empty JSONObject.
    return json;
  }
}
