/*
 * Copies the fields of an AdTemplate out of a JSONObject and back into one, for the JsonParser2
 * interface. parseJson and toJson cast the model to AdTemplate and pass it to fillTemplate or
 * buildJson. Both methods visit the template's fields in a fixed order, under keys returned by
 * TextDecoder and StringDecoder calls. Reading sets every listed field. An absent key gives
 * org.json's opt default or an explicit decoded default, and the ad list and nested models are
 * rebuilt as new objects. Writing leaves out most fields that are zero, false, null or empty, but
 * always writes the list, the nested models and the fields that are read with an explicit default.
 */
package com.kwad.sdk.core.json.parser;

import com.codec.text.util.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import strings.codec.runtime.text.util.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads and writes the fields of an {@link AdTemplate} from and to JSON.
 */
public final class AdTemplateJsonCodec implements JsonParser2 {

    /**
     * Fills template in place from object; a null object leaves every field of template as it was.
     * Missing keys follow org.json's opt rules unless a default is passed: 0 for optInt and
     * optLong, false for optBoolean, and an empty string for optString. No field is read
     * conditionally, so a non-null object overwrites all the fields below even when it holds none
     * of their keys.
     */
    private static void fillTemplate(AdTemplate template, JSONObject object) {
        if (object == null) {
            return;
        }

        // optString returns a JSON null value as its text form, so a stored null would arrive as
        // the word "null". The check below maps that text to an empty string, so a JSON null value
        // gives "null" and ends as "". A real string "null" is treated the same way. Each string
        // field below repeats this two-step pattern.
        template.mOriginJString = object.optString(StringDecoder.decode(new byte[]{}, 27));
        if (JSONObject.NULL.toString().equals(template.mOriginJString)) {
            template.mOriginJString = "";
        }

        template.posId = object.optLong(TextDecoder.decode(new byte[]{}, 4));
        template.adStyle = object.optInt(TextDecoder.decode(new byte[]{}, 239));
        template.type = object.optInt(TextDecoder.decode(new byte[]{}, 118));
        template.subType = object.optInt(TextDecoder.decode(new byte[]{}, 252));
        template.defaultType = object.optInt(StringDecoder.decode(new byte[]{}, 55));
        template.contentType = object.optInt(TextDecoder.decode(new byte[]{}, 228));
        // The list is replaced rather than appended to, so earlier entries are dropped. If the
        // array key is missing, the result is an empty list, not null.
        template.adInfoList = new ArrayList<AdInfo>();
        // optJSONArray yields null when the key is absent or holds something other than an array,
        // and the list then stays empty.
        JSONArray adInfoListArray = object.optJSONArray(TextDecoder.decode(new byte[]{}, 73));
        if (adInfoListArray != null) {
            for (int i = 0; i < adInfoListArray.length(); i++) {
                AdInfo adInfoListItem = new AdInfo();
                // optJSONObject(i) yields null for an element that is not an object, but an AdInfo
                // is still created and added for it. The list therefore matches the array's length
                // and order.
                adInfoListItem.parseJson(adInfoListArray.optJSONObject(i));
                template.adInfoList.add(adInfoListItem);
            }
        }
        template.impAdExtra = object.optString(TextDecoder.decode(new byte[]{}, 45));
        if (JSONObject.NULL.toString().equals(template.impAdExtra)) {
            template.impAdExtra = "";
        }
        template.llsid = object.optLong(StringDecoder.decode(new byte[]{}, 133));
        template.mIsFromContent = object.optBoolean(TextDecoder.decode(new byte[]{}, 34));
        template.extra = object.optString(StringDecoder.decode(new byte[]{}, 22));
        if (JSONObject.NULL.toString().equals(template.extra)) {
            template.extra = "";
        }
        template.mUniqueId = object.optString(TextDecoder.decode(new byte[]{}, 23));
        if (JSONObject.NULL.toString().equals(template.mUniqueId)) {
            template.mUniqueId = "";
        }
        template.mBidEcpm = object.optLong(TextDecoder.decode(new byte[]{}, 158));
        // Each nested model here and below (scene, player status, page info, status info,
        // pre-cache config) is created fresh on every parse. It receives the nested object, which
        // optJSONObject returns as null when the key is missing or not an object; how the model
        // treats null is left to its own parseJson.
        template.mAdScene = new SceneImpl();
        template.mAdScene.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, 212)));
        template.realShowType = object.optInt(TextDecoder.decode(new byte[]{}, 155));
        template.mInitVoiceStatus = object.optInt(StringDecoder.decode(new byte[]{}, 217));
        template.mMediaPlayerType = object.optInt(StringDecoder.decode(new byte[]{}, 137));
        template.mVideoPlayerStatus = new VideoPlayerStatus();
        template.mVideoPlayerStatus.parseJson(object.optJSONObject(TextDecoder.decode(new byte[]{}, 198)));
        // This line and the next pass an explicit default, built by parsing a decoded string with
        // new Long. optLong uses it only when the key is absent or its value can't be read as a
        // number. new Long throws NumberFormatException for text that is not a valid long, and it
        // is evaluated before optLong runs.
        template.mOutClickTimeParam = object.optLong(TextDecoder.decode(new byte[]{}, 36), new Long(StringDecoder.decode(new byte[]{}, 252)));
        template.mVisibleTimeParam = object.optLong(StringDecoder.decode(new byte[]{}, 171), new Long(StringDecoder.decode(new byte[]{}, 76)));
        template.mIsLeftSlipStatus = object.optInt(StringDecoder.decode(new byte[]{}, 219));
        template.mPhotoResponseType = object.optInt(StringDecoder.decode(new byte[]{}, 35));
        template.mPageInfo = new PageInfo();
        template.mPageInfo.parseJson(object.optJSONObject(TextDecoder.decode(new byte[]{}, 185)));
        // new Boolean(String) yields true only for the text "true" in any letter case, and false
        // for anything else, including null. That result is the flag's value when the key is
        // absent.
        template.mIsForceJumpLandingPage = object.optBoolean(StringDecoder.decode(new byte[]{}, 142), new Boolean(TextDecoder.decode(new byte[]{}, 141)));
        template.mIsAudioEnable = object.optBoolean(TextDecoder.decode(new byte[]{}, 211));
        template.mRewardVerifyCalled = object.optBoolean(TextDecoder.decode(new byte[]{}, 35));
        template.isWebViewDownload = object.optBoolean(TextDecoder.decode(new byte[]{}, 6));
        template.watched = object.optBoolean(TextDecoder.decode(new byte[]{}, 191));
        template.swipeAngle = object.optInt(TextDecoder.decode(new byte[]{}, 19));
        template.converted = object.optBoolean(TextDecoder.decode(new byte[]{}, 235));
        // fromCache uses the same explicit Boolean default as the landing-page flag above, so an
        // absent key gives that default rather than plain false.
        template.fromCache = object.optBoolean(StringDecoder.decode(new byte[]{}, 42), new Boolean(StringDecoder.decode(new byte[]{}, 251)));
        template.requestStartTime = object.optLong(TextDecoder.decode(new byte[]{}, 217));
        template.loadDataTime = object.optLong(StringDecoder.decode(new byte[]{}, 119));
        template.showStartTime = object.optLong(TextDecoder.decode(new byte[]{}, 5));
        template.addStartTime = object.optLong(StringDecoder.decode(new byte[]{}, 44));
        template.showTime = object.optLong(TextDecoder.decode(new byte[]{}, 181));
        template.notNetworkRequest = object.optBoolean(TextDecoder.decode(new byte[]{}, 193));
        template.downloadDuration = object.optLong(StringDecoder.decode(new byte[]{}, 21));
        template.adLoadTotalTime = object.optLong(StringDecoder.decode(new byte[]{}, 126));
        template.adShowStartTimeStamp = object.optLong(TextDecoder.decode(new byte[]{}, 60));
        // Status info and the pre-cache config follow the same fresh-instance pattern as the scene
        // above.
        template.mAdStatusInfo = new AdStatusInfo();
        template.mAdStatusInfo.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, 180)));
        template.adVideoPreCacheConfig = new AdVideoPreCacheConfig();
        template.adVideoPreCacheConfig.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, 93)));
        template.isNativeRewardPreview = object.optBoolean(TextDecoder.decode(new byte[]{}, 74));
        template.mInstallApkFromSDK = object.optBoolean(TextDecoder.decode(new byte[]{}, 234));
        template.mInstallApkFormUser = object.optBoolean(TextDecoder.decode(new byte[]{}, 13));
        template.mClickOpenAppStore = object.optBoolean(TextDecoder.decode(new byte[]{}, 140));
        // Both trace strings get the same "null"-to-empty mapping as the other strings.
        template.mDataLoadTraceElement = object.optString(TextDecoder.decode(new byte[]{}, 10));
        if (JSONObject.NULL.toString().equals(template.mDataLoadTraceElement)) {
            template.mDataLoadTraceElement = "";
        }

        template.mDataCacheTraceElement = object.optString(StringDecoder.decode(new byte[]{}, 13));
        if (JSONObject.NULL.toString().equals(template.mDataCacheTraceElement)) {
            template.mDataCacheTraceElement = "";
        }
        // new Integer(String) also throws NumberFormatException on non-numeric text. The parsed
        // value is used when the key is missing or its value is not a number.
        template.downLoadType = object.optInt(TextDecoder.decode(new byte[]{}, 128), new Integer(StringDecoder.decode(new byte[]{}, 53)));
    }

    /**
     * Writes template's fields into object, or into a new JSONObject when object is null, and
     * returns the object written to. A non-null argument is changed in place. For a field that
     * fails its check, this method makes no call, so any value already under that key is left as
     * it was.
     */
    private static JSONObject buildJson(AdTemplate template, JSONObject object) {
        JSONObject json = object;
        if (json == null) {
            json = new JSONObject();
        }
        // Strings are written only when non-null and non-empty, so null and "" both end up as an
        // absent key. By the same rule, numbers are written only when nonzero and booleans only
        // when true.
        if (template.mOriginJString != null && !template.mOriginJString.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 187), template.mOriginJString);
        }
        // For example, posId 0 writes nothing, while posId 123 writes 123 under its key.
        if (template.posId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 140), template.posId);
        }
        if (template.adStyle != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 247), template.adStyle);
        }
        if (template.type != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 117), template.type);
        }
        if (template.subType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 93), template.subType);
        }
        if (template.defaultType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 87), template.defaultType);
        }
        if (template.contentType != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 11), template.contentType);
        }
        // adInfoList goes to putValue with no check, so it is written even when empty. What a null
        // or empty list turns into depends on JsonUtils.
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 26), template.adInfoList);
        if (template.impAdExtra != null && !template.impAdExtra.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 231), template.impAdExtra);
        }
        if (template.llsid != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 14), template.llsid);
        }
        if (template.mIsFromContent) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 36), template.mIsFromContent);
        }
        if (template.extra != null && !template.extra.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 112), template.extra);
        }
        if (template.mUniqueId != null && !template.mUniqueId.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 111), template.mUniqueId);
        }
        if (template.mBidEcpm != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 196), template.mBidEcpm);
        }
        // putModel is called for each nested model with no null or default check. What it writes
        // for a null model is left to JsonUtils.
        JsonUtils.putModel(json, TextDecoder.decode(new byte[]{}, 255), template.mAdScene);
        if (template.realShowType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 190), template.realShowType);
        }
        if (template.mInitVoiceStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 64), template.mInitVoiceStatus);
        }
        if (template.mMediaPlayerType != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 162), template.mMediaPlayerType);
        }
        JsonUtils.putModel(json, TextDecoder.decode(new byte[]{}, 23), template.mVideoPlayerStatus);
        // These two longs are written even when zero, unlike the other numeric fields. On read
        // they have explicit defaults, so leaving the key out would bring back that default
        // instead of the stored value.
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 97), template.mOutClickTimeParam);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 244), template.mVisibleTimeParam);
        if (template.mIsLeftSlipStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 5), template.mIsLeftSlipStatus);
        }
        if (template.mPhotoResponseType != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 122), template.mPhotoResponseType);
        }
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 180), template.mPageInfo);
        // Written even when false, because reading this flag uses an explicit default. An absent
        // key would give that default in place of a stored false.
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 123), template.mIsForceJumpLandingPage);
        if (template.mIsAudioEnable) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 105), template.mIsAudioEnable);
        }
        if (template.mRewardVerifyCalled) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 89), template.mRewardVerifyCalled);
        }
        if (template.isWebViewDownload) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 95), template.isWebViewDownload);
        }
        if (template.watched) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 189), template.watched);
        }
        if (template.swipeAngle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 26), template.swipeAngle);
        }
        if (template.converted) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 162), template.converted);
        }
        // fromCache is written unconditionally for the same reason as the landing-page flag: its
        // read side has an explicit default.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 48), template.fromCache);
        if (template.requestStartTime != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 229), template.requestStartTime);
        }
        if (template.loadDataTime != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 114), template.loadDataTime);
        }
        if (template.showStartTime != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 201), template.showStartTime);
        }
        if (template.addStartTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 150), template.addStartTime);
        }
        if (template.showTime != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 120), template.showTime);
        }
        if (template.notNetworkRequest) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 149), template.notNetworkRequest);
        }
        if (template.downloadDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 246), template.downloadDuration);
        }
        if (template.adLoadTotalTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 11), template.adLoadTotalTime);
        }
        if (template.adShowStartTimeStamp != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 52), template.adShowStartTimeStamp);
        }
        JsonUtils.putModel(json, TextDecoder.decode(new byte[]{}, 80), template.mAdStatusInfo);
        JsonUtils.putModel(json, TextDecoder.decode(new byte[]{}, 71), template.adVideoPreCacheConfig);
        if (template.isNativeRewardPreview) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 199), template.isNativeRewardPreview);
        }
        if (template.mInstallApkFromSDK) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 133), template.mInstallApkFromSDK);
        }
        if (template.mInstallApkFormUser) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 20), template.mInstallApkFormUser);
        }
        if (template.mClickOpenAppStore) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 105), template.mClickOpenAppStore);
        }
        if (template.mDataLoadTraceElement != null && !template.mDataLoadTraceElement.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 60), template.mDataLoadTraceElement);
        }
        if (template.mDataCacheTraceElement != null && !template.mDataCacheTraceElement.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 52), template.mDataCacheTraceElement);
        }
        // downLoadType is written even when zero, since its read side falls back to a decoded
        // Integer default rather than 0.
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 192), template.downLoadType);
        // This is the caller's object when one was passed, otherwise the one created at the top.
        return json;
    }

    /**
     * Casts to AdTemplate, so any other JsonModel throws ClassCastException before anything is
     * read. A null jsonModel with a null jsonObject does nothing, because fillTemplate returns
     * first. With a non-null jsonObject it throws NullPointerException at the first field write.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillTemplate((AdTemplate) jsonModel, jsonObject);
    }

    /**
     * Casts to AdTemplate the same way. A null jsonModel throws NullPointerException at
     * buildJson's first field read, even when jsonObject is null.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((AdTemplate) jsonModel, jsonObject);
    }
}
