/*
 * Converts an ad's layout and template data between its in-memory model and JSON, in both
 * directions. The two interface methods cast the model and hand it to one private static method
 * per direction. Parsing rebuilds the list of template entries and then gives every section of the
 * model a fresh object, each filled from its own nested JSON object. Writing puts that list and
 * every section object back under their keys. Each key is computed at run time by a decode call,
 * and reading and writing make their own separate calls.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.protect.decode.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.guard.runtime.cipher.impl.StringDecryptor;

/**
 * Reads and writes {@link AdMatrixInfo.AdDataV2} from and to JSON.
 */
public final class BindData implements JsonParser2 {
    /**
     * Casts the generic model before parsing, so passing any JsonModel that is not an
     * AdMatrixInfo.AdDataV2 throws ClassCastException before the JSON is read.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseAdDataV2((AdMatrixInfo.AdDataV2) jsonModel, json);
    }
    
    /**
     * Casts the same way as parseJson and returns whatever buildAdDataJson returns: the caller's
     * object when one is given, otherwise a newly created one.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildAdDataJson((AdMatrixInfo.AdDataV2) jsonModel, json);
    }
    
    /**
     * Fills every field of the model from one JSON object, replacing any values the model held
     * before. Each section reads only its own key, so a missing or malformed key affects only that
     * one field.
     */
    private static void parseAdDataV2(AdMatrixInfo.AdDataV2 adDataV2, JSONObject json) {
        // A null source leaves the model exactly as it was: no field is reset or allocated, unlike
        // every later step.
        if (json == null) {
            return;
        }
        // Starts a new list on every parse, so entries from an earlier parse are dropped rather
        // than appended to. If the array key is absent the field is still an empty list, not null.
        adDataV2.templateDataList = new ArrayList<>();
        // optJSONArray returns null both when the key is missing and when its value is not an
        // array; either way the loop is skipped.
        JSONArray jsonArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 250));
        if (jsonArray != null) {
            // One TemplateData is added per array index whether or not that element is an object.
            // For an array of three elements whose middle one is a number, optJSONObject gives
            // null for index 1, and the list still ends up with three entries, the second parsed
            // from null.
            for (int i = 0; i < jsonArray.length(); i++) {
                AdMatrixInfo.TemplateData templateData = new AdMatrixInfo.TemplateData();
                templateData.parseJson(jsonArray.optJSONObject(i));
                adDataV2.templateDataList.add(templateData);
            }
        }
        // Each section follows the same two steps: assign a new instance to the field, then let
        // that instance parse the nested object under its key. Because the assignment comes first,
        // the field holds a new object even when optJSONObject yields null for a missing or
        // non-object value.
        adDataV2.bottomBannerInfo = new AdMatrixInfo.BottomBannerInfo();
        adDataV2.bottomBannerInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 0)));
        adDataV2.actionBarInfo = new AdMatrixInfo.ActionBarInfoNew();
        adDataV2.actionBarInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 59)));
        adDataV2.aggregationCardInfo = new AdMatrixInfo.AggregationCardInfo();
        adDataV2.aggregationCardInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 208)));
        // BaseMatrixTemplate is the shared type for many sections (half card, compliance, download
        // confirm, several TK sections and others), so a change to that class affects all of them
        // at once.
        adDataV2.halfCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.halfCardInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 39)));
        adDataV2.endCardInfo = new AdMatrixInfo.EndCardInfo();
        adDataV2.endCardInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 179)));
        adDataV2.interstitialCardInfo = new AdMatrixInfo.InterstitialCardInfo();
        adDataV2.interstitialCardInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 223)));
        adDataV2.feedInfo = new AdMatrixInfo.FeedInfo();
        adDataV2.feedInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 141)));
        adDataV2.feedTKCardInfo = new AdMatrixInfo.FeedTKInfo();
        adDataV2.feedTKCardInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 107)));
        adDataV2.drawTKCardInfo = new AdMatrixInfo.DrawTKInfo();
        adDataV2.drawTKCardInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 144)));
        // Two live-related sections reuse FeedInfo, the same type as feedInfo, so they share one
        // parsing routine while keeping separate keys and fields.
        adDataV2.adUnionFeedLiveMediaInfo = new AdMatrixInfo.FeedInfo();
        adDataV2.adUnionFeedLiveMediaInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 140)));
        adDataV2.adUnionFeedLiveTemplateInfo = new AdMatrixInfo.FeedInfo();
        adDataV2.adUnionFeedLiveTemplateInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 29)));
        adDataV2.nativeAdInfo = new AdMatrixInfo.NativeMatrixAdInfo();
        adDataV2.nativeAdInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 196)));
        adDataV2.complianceCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.complianceCardInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 225)));
        adDataV2.downloadConfirmCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.downloadConfirmCardInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 5)));
        // Splash-related data is spread over several independent fields (splashInfo here, and
        // later the play card, end card and action bar sections), each filled from its own key.
        adDataV2.splashInfo = new AdMatrixInfo.SplashInfo();
        adDataV2.splashInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 168)));
        adDataV2.neoVideoInfo = new AdMatrixInfo.NeoVideoInfo();
        adDataV2.neoVideoInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 102)));
        adDataV2.fullScreenInfo = new AdMatrixInfo.FullScreenInfo();
        adDataV2.fullScreenInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 188)));
        adDataV2.middleTKCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.middleTKCardInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 254)));
        adDataV2.actionBarTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.actionBarTKInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 55)));
        adDataV2.topBarTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.topBarTKInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 110)));
        // Sections with their own dedicated types are parsed by those types; this class only picks
        // which nested object each one receives.
        adDataV2.splashPlayCardTKInfo = new AdMatrixInfo.SplashPlayCardTKInfo();
        adDataV2.splashPlayCardTKInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 0)));
        adDataV2.splashEndCardTKInfo = new AdMatrixInfo.SplashEndCardTKInfo();
        adDataV2.splashEndCardTKInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 64)));
        adDataV2.topFloorTKInfo = new AdMatrixInfo.TopFloorTKInfo();
        adDataV2.topFloorTKInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 75)));
        adDataV2.activityMiddlePageInfo = new AdMatrixInfo.ActivityMiddlePageInfo();
        adDataV2.activityMiddlePageInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 26)));
        adDataV2.bannerTKInfo = new AdMatrixInfo.AdBannerTKInfo();
        adDataV2.bannerTKInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 192)));
        adDataV2.confirmTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.confirmTKInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 50)));
        adDataV2.playendTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.playendTKInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 176)));
        adDataV2.activityTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.activityTKInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 10)));
        adDataV2.neoTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.neoTKInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 175)));
        // The reward sections (interact, task and web task close) are three separate objects, each
        // fed its own nested JSON object.
        adDataV2.rewardVideoInteractInfo = new AdMatrixInfo.RewardVideoInteractInfo();
        adDataV2.rewardVideoInteractInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 108)));
        adDataV2.rewardVideoTaskInfo = new AdMatrixInfo.RewardVideoTaskInfo();
        adDataV2.rewardVideoTaskInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 150)));
        adDataV2.rewardWebTaskCloseInfo = new AdMatrixInfo.RewardWebTaskCloseInfo();
        adDataV2.rewardWebTaskCloseInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 18)));
        adDataV2.merchantLiveReservationInfo = new AdMatrixInfo.MerchantLiveReservationInfo();
        adDataV2.merchantLiveReservationInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 166)));
        adDataV2.pushTKInfo = new AdMatrixInfo.PushTKInfo();
        adDataV2.pushTKInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 57)));
        adDataV2.splashActionBarInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.splashActionBarInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 90)));
        adDataV2.videoLiveTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.videoLiveTKInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 75)));
        // Each section is a new object, and nothing is shared between them, so editing one
        // section's parsing cannot change another field.
        adDataV2.preLandingPageTKInfo = new AdMatrixInfo.PreLandingPageTKInfo();
        adDataV2.preLandingPageTKInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 46)));
        adDataV2.installedActivateInfo = new AdMatrixInfo.InstalledActivateInfo();
        adDataV2.installedActivateInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 69)));
        adDataV2.videoImageTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.videoImageTKInfo.parseJson(json.optJSONObject(StringDecryptor.decode(new byte[]{}, 68)));
        // The dynamic style and style component sections have different types but are filled the
        // same way as the others.
        adDataV2.dynamicAdStyleInfo = new AdMatrixInfo.DynamicAdStyleInfo();
        adDataV2.dynamicAdStyleInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 36)));
        adDataV2.styleComponentInfo = new AdMatrixInfo.StyleComponentInfo();
        adDataV2.styleComponentInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 36)));
    }
    
    /**
     * Serializes the model into a JSON object and returns it. The keys come from decode calls of
     * this method's own, separate from those used when parsing, so a key changed in one method
     * must be changed in the other to keep round trips intact.
     */
    private static JSONObject buildAdDataJson(AdMatrixInfo.AdDataV2 adDataV2, JSONObject json) {
        // With no target supplied a fresh object is created. Otherwise the caller's object is
        // written into and returned, so keys it already holds stay unless one of the puts below
        // uses the same key.
        if (json == null) {
            json = new JSONObject();
        }
        // The template list goes through putValue rather than putJsonModel because it is a list of
        // models, not a single model.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 4), adDataV2.templateDataList);
        // Every remaining field is written with putJsonModel, one key per section, in the same
        // order the parser assigns them.
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 217), adDataV2.bottomBannerInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 255), adDataV2.actionBarInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 2), adDataV2.aggregationCardInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 162), adDataV2.halfCardInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 111), adDataV2.endCardInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 83), adDataV2.interstitialCardInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 198), adDataV2.feedInfo);
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 102), adDataV2.feedTKCardInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 8), adDataV2.drawTKCardInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 191), adDataV2.adUnionFeedLiveMediaInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 143), adDataV2.adUnionFeedLiveTemplateInfo);
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 154), adDataV2.nativeAdInfo);
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 215), adDataV2.complianceCardInfo);
        // Sections of the same type, such as the many BaseMatrixTemplate fields, still each go
        // under their own key.
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 36), adDataV2.downloadConfirmCardInfo);
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 242), adDataV2.splashInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 159), adDataV2.neoVideoInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 95), adDataV2.fullScreenInfo);
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 38), adDataV2.middleTKCardInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 130), adDataV2.actionBarTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 115), adDataV2.topBarTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 165), adDataV2.splashPlayCardTKInfo);
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 228), adDataV2.splashEndCardTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 43), adDataV2.topFloorTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 181), adDataV2.activityMiddlePageInfo);
        // Each put reads one field of the model and writes into the shared output object; no step
        // depends on the result of another.
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 198), adDataV2.bannerTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 234), adDataV2.confirmTKInfo);
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 109), adDataV2.playendTKInfo);
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 44), adDataV2.activityTKInfo);
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 142), adDataV2.neoTKInfo);
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 112), adDataV2.rewardVideoInteractInfo);
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 238), adDataV2.rewardVideoTaskInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 54), adDataV2.rewardWebTaskCloseInfo);
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 133), adDataV2.merchantLiveReservationInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 171), adDataV2.pushTKInfo);
        // The splash action bar, video live and pre-landing sections are written like every other
        // section, straight from the model's fields.
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 34), adDataV2.splashActionBarInfo);
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 214), adDataV2.videoLiveTKInfo);
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 132), adDataV2.preLandingPageTKInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 165), adDataV2.installedActivateInfo);
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 194), adDataV2.videoImageTKInfo);
        JsonUtils.putJsonModel(json, StringDecryptor.decode(new byte[]{}, 10), adDataV2.dynamicAdStyleInfo);
        // The style component section is the last key written, matching its place at the end of
        // the parser.
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 46), adDataV2.styleComponentInfo);
        // The returned object is the same instance as the json argument whenever that argument was
        // not null.
        return json;
    }
}
