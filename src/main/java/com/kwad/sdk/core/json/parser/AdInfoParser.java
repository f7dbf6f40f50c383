/*
 * Converts an AdInfo model to and from a JSONObject. parseJson and toJson each hand off to a
 * private static helper, so the class keeps no state between calls. Reading replaces every nested
 * section of the model with a fresh object that parses its own sub-object, and copies scalars with
 * the org.json opt getters, which return defaults instead of throwing. Writing puts the nested
 * sections back and adds a scalar only when it differs from its default. Every key is computed at
 * run time by a StringDecrypter.decrypt or StringDecoder.decode call.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import shield.core.strings.codec.impl.StringDecrypter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads {@link AdInfo} fields from JSON and writes them back.
 */
public final class AdInfoParser implements JsonParser2 {

    /**
     * The model must be an AdInfo; any other type fails the cast in the helper with a
     * ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseAdInfo(jsonModel, jsonObject);
    }

    /**
     * Returns the object that was filled, which is the caller's own instance whenever a non-null
     * one is passed.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildAdInfoJson(jsonModel, jsonObject);
    }

    /**
     * Fills the model in place and returns nothing, so the caller sees the result only through the
     * AdInfo it passed in.
     */
    private static void parseAdInfo(JsonModel jsonModel, JSONObject jsonObject){
        final AdInfo adInfo = (AdInfo) jsonModel;
        // The cast above runs first, so a wrong model type throws even when the JSON is null. A
        // null object returns before any field is touched, which leaves the model's earlier values
        // in place.
        if (jsonObject == null) {
            return;
        }
        // Each section gets a new instance even when its key is missing. In that case
        // optJSONObject returns null, and that null is handed to the section's own parseJson
        // rather than skipped.
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        adInfo.adBaseInfo.parseJson(jsonObject.optJSONObject(StringDecrypter.decrypt(new byte[]{}, 101)));
        adInfo.advertiserInfo = new AdInfo.AdvertiserInfo();
        adInfo.advertiserInfo.parseJson(jsonObject.optJSONObject(StringDecrypter.decrypt(new byte[]{}, 203)));
        adInfo.adConversionInfo = new AdInfo.AdConversionInfo();
        adInfo.adConversionInfo.parseJson(jsonObject.optJSONObject(StringDecrypter.decrypt(new byte[]{}, 107)));
        adInfo.adMaterialInfo = new AdInfo.AdMaterialInfo();
        adInfo.adMaterialInfo.parseJson(jsonObject.optJSONObject(StringDecrypter.decrypt(new byte[]{}, 48)));
        // The list is rebuilt on every call. It stays empty, not null, when the key is absent or
        // holds something other than an array.
        adInfo.adTrackInfoList = new ArrayList<>();
        JSONArray optJSONArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 28));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                AdInfo.AdTrackInfo adTrackInfo = new AdInfo.AdTrackInfo();
                // optJSONObject(i) yields null for an element that is not an object, yet an entry
                // is still added. An array of three elements therefore always gives three list
                // entries.
                adTrackInfo.parseJson(optJSONArray.optJSONObject(i));
                adInfo.adTrackInfoList.add(adTrackInfo);
            }
        }
        // Like the sections above, this one is replaced even when the key is absent, so nothing
        // from a previous parse of the same model survives here.
        adInfo.downloadSafeInfo = new AdInfo.DownloadSafeInfo();
        adInfo.downloadSafeInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 171)));
        adInfo.unDownloadConf = new AdInfo.UnDownloadConf();
        adInfo.unDownloadConf.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 187)));
        // optInt and optLong return 0, and optBoolean returns false, for an absent or
        // unconvertible key. Missing scalars therefore read as their defaults instead of raising
        // JSONException.
        adInfo.status = jsonObject.optInt(StringDecrypter.decrypt(new byte[]{}, 221));
        adInfo.progress = jsonObject.optInt(StringDecrypter.decrypt(new byte[]{}, 217));
        adInfo.soFarBytes = jsonObject.optLong(StringDecrypter.decrypt(new byte[]{}, 42));
        adInfo.totalBytes = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 215));
        adInfo.downloadFilePath = jsonObject.optString(StringDecrypter.decrypt(new byte[]{}, 72));
        // An explicit JSON null makes optString return the text of JSONObject.NULL rather than an
        // empty string, so that text is turned into "". A null value thus reads back the same as a
        // missing key. The same rule is applied to the three other string fields below.
        if (JSONObject.NULL.toString().equals(adInfo.downloadFilePath)) {
            adInfo.downloadFilePath = "";
        }
        adInfo.downloadId = jsonObject.optString(StringDecrypter.decrypt(new byte[]{}, 112));
        if (JSONObject.NULL.toString().equals(adInfo.downloadId)) {
            adInfo.downloadId = "";
        }
        // A missing start time reads as 0, the value the writer below treats as unset and leaves
        // out.
        adInfo.mStartDownloadTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 6));
        adInfo.isAllowVideoAutoPlay = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 142));
        adInfo.ksUaPattern = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 131));
        adInfo.unionMark = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 37));
        adInfo.adPreloadInfo = new AdInfo.AdPreloadInfo();
        adInfo.adPreloadInfo.parseJson(jsonObject.optJSONObject(StringDecrypter.decrypt(new byte[]{}, 236)));
        adInfo.adSplashInfo = new AdInfo.AdSplashInfo();
        adInfo.adSplashInfo.parseJson(jsonObject.optJSONObject(StringDecrypter.decrypt(new byte[]{}, 167)));
        adInfo.adBannerInfo = new AdInfo.AdBannerInfo();
        adInfo.adBannerInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 56)));
        adInfo.adDrawInfo = new AdInfo.AdDrawInfo();
        adInfo.adDrawInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 166)));
        adInfo.adStyleInfo = new AdStyleInfo();
        adInfo.adStyleInfo.parseJson(jsonObject.optJSONObject(StringDecrypter.decrypt(new byte[]{}, 65)));
        adInfo.adStyleInfo2 = new AdStyleInfo();
        adInfo.adStyleInfo2.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 36)));
        adInfo.adAggregateInfo = new AdInfo.AdAggregateInfo();
        adInfo.adAggregateInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 122)));
        adInfo.adRewardInfo = new AdInfo.AdRewardInfo();
        adInfo.adRewardInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 83)));
        adInfo.serverExt = jsonObject.optString(StringDecrypter.decrypt(new byte[]{}, 22));
        if (JSONObject.NULL.toString().equals(adInfo.serverExt)) {
            adInfo.serverExt = "";
        }
        adInfo.adStyleConfInfo = new AdInfo.AdStyleConfInfo();
        adInfo.adStyleConfInfo.parseJson(jsonObject.optJSONObject(StringDecrypter.decrypt(new byte[]{}, 160)));
        adInfo.fullScreenVideoInfo = new AdInfo.FullScreenVideoInfo();
        adInfo.fullScreenVideoInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 49)));
        adInfo.adFeedInfo = new AdInfo.AdFeedInfo();
        adInfo.adFeedInfo.parseJson(jsonObject.optJSONObject(StringDecrypter.decrypt(new byte[]{}, 63)));
        adInfo.adInsertScreenInfo = new AdInfo.AdInsertScreenInfo();
        adInfo.adInsertScreenInfo.parseJson(jsonObject.optJSONObject(StringDecrypter.decrypt(new byte[]{}, 10)));
        adInfo.adProductInfo = new AdProductInfo();
        adInfo.adProductInfo.parseJson(jsonObject.optJSONObject(StringDecrypter.decrypt(new byte[]{}, 175)));
        // A missing or non-numeric value gives 0 here; the writer skips 0, so both sides share
        // that default.
        adInfo.ocpcActionType = jsonObject.optInt(StringDecrypter.decrypt(new byte[]{}, 148));
        adInfo.adMatrixInfo = new AdMatrixInfo();
        adInfo.adMatrixInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 75)));
        adInfo.trace = jsonObject.optString(StringDecrypter.decrypt(new byte[]{}, 49));
        if (JSONObject.NULL.toString().equals(adInfo.trace)) {
            adInfo.trace = "";
        }
    }

    /**
     * Writes into the given object, or into a new one when it is null, and returns it. Entries
     * already present in a passed object stay unless the same key is written here.
     */
    private static JSONObject buildAdInfoJson(JsonModel jsonModel, JSONObject jsonObject) {
        JSONObject json = jsonObject;
        AdInfo adInfo = (AdInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        // Nested sections go to putModel without any check. Only the scalar fields further down
        // are guarded, so that their defaults are left out.
        JsonUtils.putModel(json, StringDecrypter.decrypt(new byte[]{}, 187), adInfo.adBaseInfo);
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 140), adInfo.advertiserInfo);
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 245), adInfo.adConversionInfo);
        JsonUtils.putModel(json, StringDecrypter.decrypt(new byte[]{}, 99), adInfo.adMaterialInfo);
        JsonUtils.putValue(json, StringDecrypter.decrypt(new byte[]{}, 26), adInfo.adTrackInfoList);
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 82), adInfo.downloadSafeInfo);
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 11), adInfo.unDownloadConf);
        // A zero count or size is omitted. Because optInt and optLong read an absent key as 0, a
        // later parse with a matching key gets the same value back. For example, a status of 0
        // writes no entry and reads back as 0.
        if (adInfo.status != 0) {
            JsonUtils.putValue(json, StringDecrypter.decrypt(new byte[]{}, 125), adInfo.status);
        }
        if (adInfo.progress != 0) {
            JsonUtils.putValue(json, StringDecrypter.decrypt(new byte[]{}, 146), adInfo.progress);
        }
        if (adInfo.soFarBytes != 0) {
            JsonUtils.putValue(json, StringDecrypter.decrypt(new byte[]{}, 150), adInfo.soFarBytes);
        }
        if (adInfo.totalBytes != 0) {
            JsonUtils.putValue(json, StringDecrypter.decrypt(new byte[]{}, 130), adInfo.totalBytes);
        }
        // Null and empty strings are both skipped. A path that parsing turned from JSON null into
        // "" is therefore not written back at all.
        String downloadFilePath = adInfo.downloadFilePath;
        if (downloadFilePath != null && !downloadFilePath.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 218), adInfo.downloadFilePath);
        }
        String downloadId = adInfo.downloadId;
        if (downloadId != null && !downloadId.equals("")) {
            JsonUtils.putValue(json, StringDecrypter.decrypt(new byte[]{}, 97), adInfo.downloadId);
        }
        if (adInfo.mStartDownloadTime != 0) {
            JsonUtils.putValue(json, StringDecrypter.decrypt(new byte[]{}, 130), adInfo.mStartDownloadTime);
        }
        // Only true flags are written; false is left out because optBoolean already reads an
        // absent key as false.
        if (adInfo.isAllowVideoAutoPlay) {
            JsonUtils.putValue(json, StringDecrypter.decrypt(new byte[]{}, 212), adInfo.isAllowVideoAutoPlay);
        }
        if (adInfo.ksUaPattern) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 214), adInfo.ksUaPattern);
        }
        if (adInfo.unionMark) {
            JsonUtils.putValue(json, StringDecrypter.decrypt(new byte[]{}, 158), adInfo.unionMark);
        }
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 105), adInfo.adPreloadInfo);
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 155), adInfo.adSplashInfo);
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 253), adInfo.adBannerInfo);
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 24), adInfo.adDrawInfo);
        JsonUtils.putModel(json, StringDecrypter.decrypt(new byte[]{}, 186), adInfo.adStyleInfo);
        JsonUtils.putModel(json, StringDecrypter.decrypt(new byte[]{}, 174), adInfo.adStyleInfo2);
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 209), adInfo.adAggregateInfo);
        JsonUtils.putModel(json, StringDecrypter.decrypt(new byte[]{}, 176), adInfo.adRewardInfo);
        // Same string rule as the path and id above: only a non-null, non-empty value produces an
        // entry.
        String serverExt = adInfo.serverExt;
        if (serverExt != null && !serverExt.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 82), adInfo.serverExt);
        }
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 244), adInfo.adStyleConfInfo);
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 84), adInfo.fullScreenVideoInfo);
        JsonUtils.putModel(json, StringDecrypter.decrypt(new byte[]{}, 208), adInfo.adFeedInfo);
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 248), adInfo.adInsertScreenInfo);
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 249), adInfo.adProductInfo);
        // Same zero rule as the counts above: an ocpcActionType of 0 leaves no entry.
        if (adInfo.ocpcActionType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 16), adInfo.ocpcActionType);
        }
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 40), adInfo.adMatrixInfo);
        // The last string field follows the same non-null, non-empty check before the filled
        // object is returned.
        String trace = adInfo.trace;
        if (trace != null && !trace.equals("")) {
            JsonUtils.putValue(json, StringDecrypter.decrypt(new byte[]{}, 175), adInfo.trace);
        }
        // When the caller passed a non-null object, this is that same reference, so the caller's
        // object already holds every entry written here.
        return json;
    }
}
