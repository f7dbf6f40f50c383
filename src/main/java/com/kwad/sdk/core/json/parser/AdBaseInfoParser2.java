/*
 * Converts an AdInfo.AdBaseInfo model to and from a JSONObject for the JsonParser2 interface.
 * parseJson hands off to parseBaseInfo, which reads each field with org.json's opt getters, and
 * toJson hands off to toBaseInfoJson, which writes the fields back through JsonUtils. Every JSON
 * key is built at call time by a StringDecoder.decode or StringDecrypter.decode call rather than
 * written as a literal. Reading fills the caller's model in place and gives it fresh nested
 * objects, while writing skips most fields that hold their empty value, so sparse input stays
 * sparse on the way back out. The two directions share no state, but toJson needs mABParams to be
 * non-null, and parseBaseInfo always sets it.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import shield.runtime.text.codec.impl.StringDecrypter;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdBaseInfoParser2 implements JsonParser2 {
    /**
     * Fills the given model in place from json. Missing keys fall back to org.json defaults: 0 for
     * optInt and optLong, false for optBoolean, and "" for optString. A null json returns at once
     * and leaves every field of the model as it was, including its nested objects.
     */
    private static void parseBaseInfo(AdInfo.AdBaseInfo adBaseInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Numeric fields have no null handling of their own. A missing key or a value that cannot
        // be turned into a number both give 0, which toBaseInfoJson treats as "absent" and does
        // not write.
        adBaseInfo.creativeId = json.optLong(StringDecoder.decode(new byte[]{}, 99));
        adBaseInfo.adSourceType = json.optInt(StringDecoder.decode(new byte[]{}, 190));
        adBaseInfo.liveStreamId = json.optString(StringDecrypter.decode(new byte[]{}, 11));
        // A JSON null value makes optString return the text "null", and this check turns that into
        // "". The same check follows every string field below. As a result, a real string value
        // "null" is also read back as "", and no string field set here is ever null.
        if (JSONObject.NULL.toString().equals(adBaseInfo.liveStreamId)) {
            adBaseInfo.liveStreamId = "";
        }
        adBaseInfo.roiType = json.optInt(StringDecoder.decode(new byte[]{}, 29));
        adBaseInfo.liveDisplayWatchingCount = json.optLong(StringDecrypter.decode(new byte[]{}, 103));
        adBaseInfo.universeLiveType = json.optInt(StringDecrypter.decode(new byte[]{}, 26));
        adBaseInfo.viewCount = json.optLong(StringDecrypter.decode(new byte[]{}, 253));
        adBaseInfo.sdkExtraData = json.optString(StringDecrypter.decode(new byte[]{}, 58));
        if (JSONObject.NULL.toString().equals(adBaseInfo.sdkExtraData)) {
            adBaseInfo.sdkExtraData = "";
        }
        adBaseInfo.adDescription = json.optString(StringDecrypter.decode(new byte[]{}, 248));
        if (JSONObject.NULL.toString().equals(adBaseInfo.adDescription)) {
            adBaseInfo.adDescription = "";
        }
        adBaseInfo.installAppLabel = json.optString(StringDecrypter.decode(new byte[]{}, 25));
        if (JSONObject.NULL.toString().equals(adBaseInfo.installAppLabel)) {
            adBaseInfo.installAppLabel = "";
        }
        adBaseInfo.openAppLabel = json.optString(StringDecoder.decode(new byte[]{}, 147));
        if (JSONObject.NULL.toString().equals(adBaseInfo.openAppLabel)) {
            adBaseInfo.openAppLabel = "";
        }
        adBaseInfo.adMarkIcon = json.optString(StringDecoder.decode(new byte[]{}, 213));
        if (JSONObject.NULL.toString().equals(adBaseInfo.adMarkIcon)) {
            adBaseInfo.adMarkIcon = "";
        }
        adBaseInfo.adGrayMarkIcon = json.optString(StringDecoder.decode(new byte[]{}, 138));
        if (JSONObject.NULL.toString().equals(adBaseInfo.adGrayMarkIcon)) {
            adBaseInfo.adGrayMarkIcon = "";
        }
        adBaseInfo.adSourceDescription = json.optString(StringDecrypter.decode(new byte[]{}, 161));
        if (JSONObject.NULL.toString().equals(adBaseInfo.adSourceDescription)) {
            adBaseInfo.adSourceDescription = "";
        }
        // adOperationType is an int like the fields before it, so it gets no null-text check. Only
        // optString results need one.
        adBaseInfo.adOperationType = json.optInt(StringDecoder.decode(new byte[]{}, 38));
        adBaseInfo.adActionDescription = json.optString(StringDecrypter.decode(new byte[]{}, 215));
        if (JSONObject.NULL.toString().equals(adBaseInfo.adActionDescription)) {
            adBaseInfo.adActionDescription = "";
        }
        adBaseInfo.adActionBarColor = json.optString(StringDecrypter.decode(new byte[]{}, 51));
        if (JSONObject.NULL.toString().equals(adBaseInfo.adActionBarColor)) {
            adBaseInfo.adActionBarColor = "";
        }
        adBaseInfo.adShowDuration = json.optInt(StringDecoder.decode(new byte[]{}, 54));
        adBaseInfo.appName = json.optString(StringDecoder.decode(new byte[]{}, 43));
        if (JSONObject.NULL.toString().equals(adBaseInfo.appName)) {
            adBaseInfo.appName = "";
        }
        adBaseInfo.realAppName = json.optString(StringDecrypter.decode(new byte[]{}, 57));
        if (JSONObject.NULL.toString().equals(adBaseInfo.realAppName)) {
            adBaseInfo.realAppName = "";
        }
        adBaseInfo.appIconUrl = json.optString(StringDecoder.decode(new byte[]{}, 182));
        if (JSONObject.NULL.toString().equals(adBaseInfo.appIconUrl)) {
            adBaseInfo.appIconUrl = "";
        }
        adBaseInfo.appPackageName = json.optString(StringDecoder.decode(new byte[]{}, 46));
        if (JSONObject.NULL.toString().equals(adBaseInfo.appPackageName)) {
            adBaseInfo.appPackageName = "";
        }
        adBaseInfo.appScore = json.optInt(StringDecoder.decode(new byte[]{}, 31));
        adBaseInfo.appDownloadCountDesc = json.optString(StringDecoder.decode(new byte[]{}, 38));
        if (JSONObject.NULL.toString().equals(adBaseInfo.appDownloadCountDesc)) {
            adBaseInfo.appDownloadCountDesc = "";
        }
        adBaseInfo.appCategory = json.optString(StringDecoder.decode(new byte[]{}, 133));
        if (JSONObject.NULL.toString().equals(adBaseInfo.appCategory)) {
            adBaseInfo.appCategory = "";
        }
        adBaseInfo.appVersion = json.optString(StringDecrypter.decode(new byte[]{}, 203));
        if (JSONObject.NULL.toString().equals(adBaseInfo.appVersion)) {
            adBaseInfo.appVersion = "";
        }
        adBaseInfo.corporationName = json.optString(StringDecoder.decode(new byte[]{}, 162));
        if (JSONObject.NULL.toString().equals(adBaseInfo.corporationName)) {
            adBaseInfo.corporationName = "";
        }
        adBaseInfo.packageSize = json.optLong(StringDecoder.decode(new byte[]{}, 21));
        // A new list is made on every parse, even when the key is missing. This means appImageUrl
        // is never null afterwards, and toBaseInfoJson can write it without checking.
        adBaseInfo.appImageUrl = new ArrayList<>();
        JSONArray imageUrlArray = json.optJSONArray(StringDecrypter.decode(new byte[]{}, 118));
        if (imageUrlArray != null) {
            for (int i = 0; i < imageUrlArray.length(); i++) {
                // Each element is cast to String, so the array is expected to hold only strings. A
                // number, object or JSON null element would throw ClassCastException out of
                // parseJson, after the fields above have already been set.
                adBaseInfo.appImageUrl.add((String) imageUrlArray.opt(i));
            }
        }
        // A fresh MaterialSize replaces any earlier one before it parses its nested object. The
        // nested object may be null when the key is missing.
        adBaseInfo.appImageSize = new AdInfo.MaterialSize();
        adBaseInfo.appImageSize.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 30)));
        adBaseInfo.appDescription = json.optString(StringDecoder.decode(new byte[]{}, 77));
        if (JSONObject.NULL.toString().equals(adBaseInfo.appDescription)) {
            adBaseInfo.appDescription = "";
        }
        adBaseInfo.enableSkipAd = json.optInt(StringDecoder.decode(new byte[]{}, 35));
        // Unlike the other numeric fields, the four cache fields have explicit fallbacks. Each
        // fallback is a decoded string turned into a number by new Integer or new Long. If that
        // text is not numeric, NumberFormatException is thrown. The fallback is used when the key
        // is missing or its value is not numeric.
        adBaseInfo.adCacheSwitch = json.optInt(StringDecoder.decode(new byte[]{}, 8), new Integer(StringDecoder.decode(new byte[]{}, 152)).intValue());
        adBaseInfo.adCacheSecond = json.optLong(StringDecoder.decode(new byte[]{}, 144), new Long(StringDecrypter.decode(new byte[]{}, 63)).longValue());
        adBaseInfo.adCacheStrategy = json.optInt(StringDecrypter.decode(new byte[]{}, 147), new Integer(StringDecoder.decode(new byte[]{}, 65)).intValue());
        adBaseInfo.adCacheSize = json.optInt(StringDecoder.decode(new byte[]{}, 46), new Integer(StringDecoder.decode(new byte[]{}, 246)).intValue());
        // The remaining numeric fields go back to the plain 0 default, so only the four cache
        // fields above need to be written unconditionally for a saved model to read back
        // unchanged.
        adBaseInfo.adRolloutSize = json.optInt(StringDecoder.decode(new byte[]{}, 151));
        adBaseInfo.skipSecond = json.optInt(StringDecoder.decode(new byte[]{}, 74));
        adBaseInfo.ecpm = json.optInt(StringDecrypter.decode(new byte[]{}, 128));
        adBaseInfo.videoPlayedNS = json.optString(StringDecrypter.decode(new byte[]{}, 37));
        if (JSONObject.NULL.toString().equals(adBaseInfo.videoPlayedNS)) {
            adBaseInfo.videoPlayedNS = "";
        }
        adBaseInfo.videoPlayedNSConfig = json.optString(StringDecoder.decode(new byte[]{}, 65));
        if (JSONObject.NULL.toString().equals(adBaseInfo.videoPlayedNSConfig)) {
            adBaseInfo.videoPlayedNSConfig = "";
        }
        adBaseInfo.productName = json.optString(StringDecoder.decode(new byte[]{}, 210));
        if (JSONObject.NULL.toString().equals(adBaseInfo.productName)) {
            adBaseInfo.productName = "";
        }
        // A fresh ABParams is set before parsing is attempted, so mABParams is non-null even when
        // the nested parse fails.
        adBaseInfo.mABParams = new ABParams();
        try {
            // The AB params arrive as a string holding JSON text, not as a nested object. When the
            // key is missing, optString returns "", and new JSONObject("") throws. That case is
            // caught along with malformed text, and it leaves the default ABParams in place.
            adBaseInfo.mABParams.parseJson(new JSONObject(json.optString(StringDecrypter.decode(new byte[]{}, 62))));
        } catch (Exception e) {
            // malformed AB params are ignored
        }
        adBaseInfo.showUrl = json.optString(StringDecrypter.decode(new byte[]{}, 143));
        if (JSONObject.NULL.toString().equals(adBaseInfo.showUrl)) {
            adBaseInfo.showUrl = "";
        }
        adBaseInfo.clickUrl = json.optString(StringDecrypter.decode(new byte[]{}, 34));
        if (JSONObject.NULL.toString().equals(adBaseInfo.clickUrl)) {
            adBaseInfo.clickUrl = "";
        }
        adBaseInfo.convUrl = json.optString(StringDecoder.decode(new byte[]{}, 175));
        if (JSONObject.NULL.toString().equals(adBaseInfo.convUrl)) {
            adBaseInfo.convUrl = "";
        }
        adBaseInfo.adAttributeType = json.optInt(StringDecoder.decode(new byte[]{}, 233));
        // Like appImageSize, apiExpParam always gets a new H5Config, and that object parses
        // whatever optJSONObject returns, null included.
        adBaseInfo.apiExpParam = new AdInfo.H5Config();
        adBaseInfo.apiExpParam.parseJson(json.optJSONObject(StringDecrypter.decode(new byte[]{}, 28)));
        adBaseInfo.taskType = json.optInt(StringDecoder.decode(new byte[]{}, 6));
        adBaseInfo.campaignType = json.optInt(StringDecrypter.decode(new byte[]{}, 38));
        adBaseInfo.itemType = json.optInt(StringDecoder.decode(new byte[]{}, 11));
        adBaseInfo.industryFirstLevelId = json.optInt(StringDecrypter.decode(new byte[]{}, 216));
        // optBoolean gives false for a missing key. The writer only emits these two flags when
        // they are true, so false and absent mean the same thing.
        adBaseInfo.extraClickReward = json.optBoolean(StringDecrypter.decode(new byte[]{}, 32));
        adBaseInfo.enableClientProofreadTime = json.optBoolean(StringDecrypter.decode(new byte[]{}, 130));
    }

    /**
     * Writes the model's fields into json and returns that same object. If json is null, a new
     * object is created and returned instead, so callers can pass an existing object to merge into
     * or null to get a new one.
     */
    private static JSONObject toBaseInfoJson(AdInfo.AdBaseInfo adBaseInfo, JSONObject json) {
        JSONObject result;
        if (json == null) {
            result = new JSONObject();
        } else {
            result = json;
        }
        // Numeric fields are written only when nonzero. When read back, a missing key gives 0, so
        // skipping a zero loses nothing. This holds for every int or long field below except the
        // cache group.
        if (adBaseInfo.creativeId != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 252), adBaseInfo.creativeId);
        }
        if (adBaseInfo.adSourceType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 119), adBaseInfo.adSourceType);
        }
        // String fields are written only when non-null and non-empty. This mirrors the parser,
        // which turns both missing keys and JSON null into "".
        if (adBaseInfo.liveStreamId != null && !adBaseInfo.liveStreamId.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 237), adBaseInfo.liveStreamId);
        }
        if (adBaseInfo.roiType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 227), adBaseInfo.roiType);
        }
        if (adBaseInfo.liveDisplayWatchingCount != 0) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 69), adBaseInfo.liveDisplayWatchingCount);
        }
        if (adBaseInfo.universeLiveType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 222), adBaseInfo.universeLiveType);
        }
        if (adBaseInfo.viewCount != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 44), adBaseInfo.viewCount);
        }
        if (adBaseInfo.sdkExtraData != null && !adBaseInfo.sdkExtraData.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 56), adBaseInfo.sdkExtraData);
        }
        if (adBaseInfo.adDescription != null && !adBaseInfo.adDescription.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 242), adBaseInfo.adDescription);
        }
        if (adBaseInfo.installAppLabel != null && !adBaseInfo.installAppLabel.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 175), adBaseInfo.installAppLabel);
        }
        if (adBaseInfo.openAppLabel != null && !adBaseInfo.openAppLabel.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 23), adBaseInfo.openAppLabel);
        }
        if (adBaseInfo.adMarkIcon != null && !adBaseInfo.adMarkIcon.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 0), adBaseInfo.adMarkIcon);
        }
        if (adBaseInfo.adGrayMarkIcon != null && !adBaseInfo.adGrayMarkIcon.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 229), adBaseInfo.adGrayMarkIcon);
        }
        if (adBaseInfo.adSourceDescription != null && !adBaseInfo.adSourceDescription.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 131), adBaseInfo.adSourceDescription);
        }
        if (adBaseInfo.adOperationType != 0) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 81), adBaseInfo.adOperationType);
        }
        if (adBaseInfo.adActionDescription != null && !adBaseInfo.adActionDescription.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 169), adBaseInfo.adActionDescription);
        }
        if (adBaseInfo.adActionBarColor != null && !adBaseInfo.adActionBarColor.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 239), adBaseInfo.adActionBarColor);
        }
        if (adBaseInfo.adShowDuration != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 215), adBaseInfo.adShowDuration);
        }
        if (adBaseInfo.appName != null && !adBaseInfo.appName.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 192), adBaseInfo.appName);
        }
        if (adBaseInfo.realAppName != null && !adBaseInfo.realAppName.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 210), adBaseInfo.realAppName);
        }
        if (adBaseInfo.appIconUrl != null && !adBaseInfo.appIconUrl.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 245), adBaseInfo.appIconUrl);
        }
        if (adBaseInfo.appPackageName != null && !adBaseInfo.appPackageName.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 203), adBaseInfo.appPackageName);
        }
        if (adBaseInfo.appScore != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 170), adBaseInfo.appScore);
        }
        if (adBaseInfo.appDownloadCountDesc != null && !adBaseInfo.appDownloadCountDesc.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 185), adBaseInfo.appDownloadCountDesc);
        }
        if (adBaseInfo.appCategory != null && !adBaseInfo.appCategory.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 4), adBaseInfo.appCategory);
        }
        if (adBaseInfo.appVersion != null && !adBaseInfo.appVersion.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 198), adBaseInfo.appVersion);
        }
        if (adBaseInfo.corporationName != null && !adBaseInfo.corporationName.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 23), adBaseInfo.corporationName);
        }
        if (adBaseInfo.packageSize != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 95), adBaseInfo.packageSize);
        }
        // The image list and the image size are written whether or not they are empty. A model
        // that never went through parseBaseInfo could still have null here, and how JsonUtils
        // handles a null is not shown.
        JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 156), adBaseInfo.appImageUrl);
        JsonUtils.putModel(result, StringDecrypter.decode(new byte[]{}, 235), adBaseInfo.appImageSize);
        if (adBaseInfo.appDescription != null && !adBaseInfo.appDescription.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 240), adBaseInfo.appDescription);
        }
        if (adBaseInfo.enableSkipAd != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 246), adBaseInfo.enableSkipAd);
        }
        // The four cache fields are always written, even when zero, because their parse fallbacks
        // are not zero. For example, if adCacheSwitch is 0 and the write were skipped, the next
        // parse would find no key and load the decoded fallback instead of 0.
        JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 182), adBaseInfo.adCacheSwitch);
        JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 185), adBaseInfo.adCacheSecond);
        JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 116), adBaseInfo.adCacheStrategy);
        JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 83), adBaseInfo.adCacheSize);
        // From here the usual rule returns: write only when nonzero, since these fields parse back
        // to a plain 0.
        if (adBaseInfo.adRolloutSize != 0) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 89), adBaseInfo.adRolloutSize);
        }
        if (adBaseInfo.skipSecond != 0) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 20), adBaseInfo.skipSecond);
        }
        if (adBaseInfo.ecpm != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 109), adBaseInfo.ecpm);
        }
        if (adBaseInfo.videoPlayedNS != null && !adBaseInfo.videoPlayedNS.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 5), adBaseInfo.videoPlayedNS);
        }
        if (adBaseInfo.videoPlayedNSConfig != null && !adBaseInfo.videoPlayedNSConfig.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 45), adBaseInfo.videoPlayedNSConfig);
        }
        if (adBaseInfo.productName != null && !adBaseInfo.productName.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 227), adBaseInfo.productName);
        }
        // The AB params are written as a JSON string, matching how the parser reads them with
        // optString followed by new JSONObject. This call throws NullPointerException if mABParams
        // is null. parseBaseInfo never leaves it null, but a model built some other way might.
        JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 248), adBaseInfo.mABParams.toJson().toString());
        if (adBaseInfo.showUrl != null && !adBaseInfo.showUrl.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 205), adBaseInfo.showUrl);
        }
        if (adBaseInfo.clickUrl != null && !adBaseInfo.clickUrl.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 217), adBaseInfo.clickUrl);
        }
        if (adBaseInfo.convUrl != null && !adBaseInfo.convUrl.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 146), adBaseInfo.convUrl);
        }
        if (adBaseInfo.adAttributeType != 0) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 232), adBaseInfo.adAttributeType);
        }
        // apiExpParam is written with putModel with no emptiness check, just like appImageSize, so
        // its presence in the output depends only on how JsonUtils.putModel treats the model.
        JsonUtils.putModel(result, StringDecrypter.decode(new byte[]{}, 247), adBaseInfo.apiExpParam);
        if (adBaseInfo.taskType != 0) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 168), adBaseInfo.taskType);
        }
        if (adBaseInfo.campaignType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 88), adBaseInfo.campaignType);
        }
        if (adBaseInfo.itemType != 0) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 197), adBaseInfo.itemType);
        }
        if (adBaseInfo.industryFirstLevelId != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 153), adBaseInfo.industryFirstLevelId);
        }
        // Booleans are written only when true. A false value is left out, and the parser's
        // optBoolean default restores it as false.
        if (adBaseInfo.extraClickReward) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 113), adBaseInfo.extraClickReward);
        }
        if (adBaseInfo.enableClientProofreadTime) {
            JsonUtils.putValue(result, StringDecrypter.decode(new byte[]{}, 101), adBaseInfo.enableClientProofreadTime);
        }
        // The returned object is the caller's json whenever that was non-null, so any keys it
        // already held stay in place unless one of the writes above replaced them.
        return result;
    }

    /**
     * Casts to AdInfo.AdBaseInfo without checking. Passing any other JsonModel throws
     * ClassCastException before any field is read.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseBaseInfo((AdInfo.AdBaseInfo) model, json);
    }

    /**
     * Same unchecked cast as parseJson. The result is the caller's json when it was given,
     * otherwise a new JSONObject.
     */
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toBaseInfoJson((AdInfo.AdBaseInfo) model, json);
    }
}
