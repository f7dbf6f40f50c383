/*
 * Maps the fields of a RewardMonitorInfo to and from a JSONObject for the JsonParser2 interface.
 * The overriding methods cast the generic JsonModel and delegate to private static helpers.
 * parseJson copies each listed key into the model with org.json's opt getters, and toJson writes
 * back only fields holding a non-default value. The key strings come from oo0oOoOO calls whose
 * index arguments differ between the read and write sides, so when a field is added or renamed,
 * the key on each side must be checked separately.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.components.ad.reward.monitor.RewardMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class RewardMonitorInfoJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // Callers must pass a RewardMonitorInfo; any other JsonModel makes the cast throw
        // ClassCastException before any field is read.
        parseJson((RewardMonitorInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        // Returns whatever the private helper returns, which is the caller's own object when one
        // is supplied.
        return toJson((RewardMonitorInfo) model, json);
    }

    /**
     * Fills the model in place. A null json returns at once and keeps every earlier field value;
     * otherwise each mapped field is overwritten, so a key missing from json resets its field to
     * 0, false or an empty string instead of keeping the old value.
     */
    private static void parseJson(RewardMonitorInfo rewardMonitorInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt and optLong return 0 when the key is missing or its value cannot be read as a
        // number, so 0 means both absent and unset.
        rewardMonitorInfo.loadType = json.optInt(OO.oo0oOoOO(new byte[]{}, 189));
        rewardMonitorInfo.loadStatus = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 97));
        rewardMonitorInfo.adCount = json.optInt(OO.oo0oOoOO(new byte[]{}, 251));
        rewardMonitorInfo.loadDataDuration = json.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 186));
        rewardMonitorInfo.downloadDuration = json.optLong(OO.oo0oOoOO(new byte[]{}, 213));
        rewardMonitorInfo.totalDuration = json.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 200));
        rewardMonitorInfo.downloadType = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 170));
        rewardMonitorInfo.downloadSize = json.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 141));
        rewardMonitorInfo.creativeId = json.optLong(OO.oo0oOoOO(new byte[]{}, 12));
        // If optString yields the text of JSONObject.NULL, which it can for a JSON null value,
        // that text is replaced by an empty string; a real string value equal to that text is
        // cleared in the same way.
        rewardMonitorInfo.videoUrl = json.optString(OO.oo0oOoOO(new byte[]{}, 11));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.videoUrl)) {
            rewardMonitorInfo.videoUrl = "";
        }
        // videoDuration and the other duration fields are read with optLong, so values beyond the
        // int range are kept in full.
        rewardMonitorInfo.videoDuration = json.optLong(OO.oo0oOoOO(new byte[]{}, 28));
        rewardMonitorInfo.dataLoadInterval = json.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 12));
        rewardMonitorInfo.dataDownloadInterval = json.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 212));
        rewardMonitorInfo.adSceneType = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 222));
        rewardMonitorInfo.renderDuration = json.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 126));
        rewardMonitorInfo.currentDuration = json.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 4));
        rewardMonitorInfo.pageStatus = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 14));
        rewardMonitorInfo.subStage = json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 85));
        // Same cleanup as videoUrl; every string field in this method gets it, so none is left
        // holding the null marker text.
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.subStage)) {
            rewardMonitorInfo.subStage = "";
        }
        rewardMonitorInfo.launchFrom = json.optString(OO.oo0oOoOO(new byte[]{}, 201));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.launchFrom)) {
            rewardMonitorInfo.launchFrom = "";
        }
        rewardMonitorInfo.rewardType = json.optInt(OO.oo0oOoOO(new byte[]{}, 105));
        rewardMonitorInfo.taskType = json.optInt(OO.oo0oOoOO(new byte[]{}, 190));
        rewardMonitorInfo.taskStep = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 28));
        rewardMonitorInfo.posId = json.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 213));
        rewardMonitorInfo.materialType = json.optInt(OO.oo0oOoOO(new byte[]{}, 19));
        rewardMonitorInfo.materialRenderType = json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 213));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.materialRenderType)) {
            rewardMonitorInfo.materialRenderType = "";
        }
        rewardMonitorInfo.operationType = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 15));
        rewardMonitorInfo.tkRenderType = json.optInt(OO.oo0oOoOO(new byte[]{}, 183));
        rewardMonitorInfo.callbackType = json.optString(OO.oo0oOoOO(new byte[]{}, 75));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.callbackType)) {
            rewardMonitorInfo.callbackType = "";
        }
        // optBoolean yields false for a missing key or for a value it cannot read as a boolean.
        rewardMonitorInfo.enableRewardLayoutOptimise = json.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 165));
        rewardMonitorInfo.enableFullscreenLayoutOptimise = json.optBoolean(OO.oo0oOoOO(new byte[]{}, 53));
        rewardMonitorInfo.rewardTaskType = json.optInt(OO.oo0oOoOO(new byte[]{}, 248));
        rewardMonitorInfo.fraudVerifyType = json.optInt(OO.oo0oOoOO(new byte[]{}, 132));
        rewardMonitorInfo.fraudVerifyCode = json.optInt(OO.oo0oOoOO(new byte[]{}, 95));
        // Last string field, with the same cleanup; after this every field this parser maps has
        // been assigned from json.
        rewardMonitorInfo.interceptReason = json.optString(OO.oo0oOoOO(new byte[]{}, 58));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.interceptReason)) {
            rewardMonitorInfo.interceptReason = "";
        }
    }

    /**
     * Writes into json when it is non-null, so the caller's object is changed and returned;
     * otherwise a fresh JSONObject is built. Keys already present in a passed object are not
     * removed here.
     */
    private static JSONObject toJson(RewardMonitorInfo rewardMonitorInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        int loadType = rewardMonitorInfo.loadType;
        // Numeric fields are written only when non-zero, so a loadType of 0 is omitted, which is
        // consistent with parseJson reading a missing key as 0.
        if (loadType != 0) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 122), loadType);
        }
        int loadStatus = rewardMonitorInfo.loadStatus;
        if (loadStatus != 0) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 221), loadStatus);
        }
        int adCount = rewardMonitorInfo.adCount;
        if (adCount != 0) {
            JsonUtils.putValue(result, OO.oo0oOoOO(new byte[]{}, 212), adCount);
        }
        long loadDataDuration = rewardMonitorInfo.loadDataDuration;
        // Long fields follow the same rule against 0, so a negative value such as -5 is still
        // written.
        if (loadDataDuration != 0) {
            JsonUtils.putValue(result, OO.oo0oOoOO(new byte[]{}, 44), loadDataDuration);
        }
        long downloadDuration = rewardMonitorInfo.downloadDuration;
        if (downloadDuration != 0) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 108), downloadDuration);
        }
        long totalDuration = rewardMonitorInfo.totalDuration;
        if (totalDuration != 0) {
            JsonUtils.putValue(result, OO.oo0oOoOO(new byte[]{}, 199), totalDuration);
        }
        int downloadType = rewardMonitorInfo.downloadType;
        if (downloadType != 0) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 137), downloadType);
        }
        long downloadSize = rewardMonitorInfo.downloadSize;
        if (downloadSize != 0) {
            JsonUtils.putValue(result, OO.oo0oOoOO(new byte[]{}, 56), downloadSize);
        }
        long creativeId = rewardMonitorInfo.creativeId;
        if (creativeId != 0) {
            JsonUtils.putValue(result, OO.oo0oOoOO(new byte[]{}, 144), creativeId);
        }
        String videoUrl = rewardMonitorInfo.videoUrl;
        // Strings are written only when non-null and non-empty; the null check runs first, so
        // equals is never called on null.
        if (videoUrl != null && !videoUrl.equals("")) {
            // The value is read again from the model field rather than from the local copy; both
            // hold the same reference here.
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 166), rewardMonitorInfo.videoUrl);
        }
        long videoDuration = rewardMonitorInfo.videoDuration;
        if (videoDuration != 0) {
            JsonUtils.putValue(result, OO.oo0oOoOO(new byte[]{}, 86), videoDuration);
        }
        long dataLoadInterval = rewardMonitorInfo.dataLoadInterval;
        if (dataLoadInterval != 0) {
            JsonUtils.putValue(result, OO.oo0oOoOO(new byte[]{}, 110), dataLoadInterval);
        }
        long dataDownloadInterval = rewardMonitorInfo.dataDownloadInterval;
        if (dataDownloadInterval != 0) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 158), dataDownloadInterval);
        }
        int adSceneType = rewardMonitorInfo.adSceneType;
        if (adSceneType != 0) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 251), adSceneType);
        }
        long renderDuration = rewardMonitorInfo.renderDuration;
        if (renderDuration != 0) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 83), renderDuration);
        }
        long currentDuration = rewardMonitorInfo.currentDuration;
        if (currentDuration != 0) {
            JsonUtils.putValue(result, OO.oo0oOoOO(new byte[]{}, 5), currentDuration);
        }
        int pageStatus = rewardMonitorInfo.pageStatus;
        if (pageStatus != 0) {
            JsonUtils.putValue(result, OO.oo0oOoOO(new byte[]{}, 223), pageStatus);
        }
        String subStage = rewardMonitorInfo.subStage;
        if (subStage != null && !subStage.equals("")) {
            JsonUtils.putValue(result, OO.oo0oOoOO(new byte[]{}, 84), rewardMonitorInfo.subStage);
        }
        String launchFrom = rewardMonitorInfo.launchFrom;
        if (launchFrom != null && !launchFrom.equals("")) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 223), rewardMonitorInfo.launchFrom);
        }
        int rewardType = rewardMonitorInfo.rewardType;
        if (rewardType != 0) {
            JsonUtils.putValue(result, OO.oo0oOoOO(new byte[]{}, 66), rewardType);
        }
        int taskType = rewardMonitorInfo.taskType;
        if (taskType != 0) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 247), taskType);
        }
        int taskStep = rewardMonitorInfo.taskStep;
        if (taskStep != 0) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 180), taskStep);
        }
        long posId = rewardMonitorInfo.posId;
        // posId is a long on both the read and write sides, so ids beyond the int range survive a
        // round trip.
        if (posId != 0) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 228), posId);
        }
        int materialType = rewardMonitorInfo.materialType;
        if (materialType != 0) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 235), materialType);
        }
        String materialRenderType = rewardMonitorInfo.materialRenderType;
        if (materialRenderType != null && !materialRenderType.equals("")) {
            JsonUtils.putValue(result, OO.oo0oOoOO(new byte[]{}, 106), rewardMonitorInfo.materialRenderType);
        }
        int operationType = rewardMonitorInfo.operationType;
        if (operationType != 0) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 173), operationType);
        }
        int tkRenderType = rewardMonitorInfo.tkRenderType;
        if (tkRenderType != 0) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 121), tkRenderType);
        }
        String callbackType = rewardMonitorInfo.callbackType;
        if (callbackType != null && !callbackType.equals("")) {
            JsonUtils.putValue(result, OO.oo0oOoOO(new byte[]{}, 90), rewardMonitorInfo.callbackType);
        }
        boolean enableRewardLayoutOptimise = rewardMonitorInfo.enableRewardLayoutOptimise;
        // Booleans are written only when true, so false and absent both read back as false through
        // optBoolean.
        if (enableRewardLayoutOptimise) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 173), enableRewardLayoutOptimise);
        }
        boolean enableFullscreenLayoutOptimise = rewardMonitorInfo.enableFullscreenLayoutOptimise;
        if (enableFullscreenLayoutOptimise) {
            JsonUtils.putValue(result, OO.oo0oOoOO(new byte[]{}, 90), enableFullscreenLayoutOptimise);
        }
        int rewardTaskType = rewardMonitorInfo.rewardTaskType;
        if (rewardTaskType != 0) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 183), rewardTaskType);
        }
        int fraudVerifyType = rewardMonitorInfo.fraudVerifyType;
        if (fraudVerifyType != 0) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 167), fraudVerifyType);
        }
        int fraudVerifyCode = rewardMonitorInfo.fraudVerifyCode;
        // A fraudVerifyCode of 0 cannot be told apart from an absent key after a round trip, since
        // it is not written and parses back as 0.
        if (fraudVerifyCode != 0) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 9), fraudVerifyCode);
        }
        String interceptReason = rewardMonitorInfo.interceptReason;
        if (interceptReason != null && !interceptReason.equals("")) {
            JsonUtils.putValue(result, oo0oOoOO.oo0oOoOO(new byte[]{}, 216), rewardMonitorInfo.interceptReason);
            // The return inside this branch and the one after it hand back the same object, so
            // both paths end identically.
            return result;
        }
        return result;
    }
}
