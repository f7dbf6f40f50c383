/*
 * Copies the flags, sizes and identifiers of an AdTrackLog between the object and a JSONObject.
 * parseJson and toJson cast the JsonModel and delegate to private static helpers. Reading sets
 * every listed field, using 0 or "" when a key is missing, and writing omits any field still at
 * that default. The read and write helpers obtain their keys from separate decoder calls, so a key
 * change must be made in both.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.track.AdTrackLog;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.runtime.alt.decode.impl.AltStringDecoder;

import org.json.JSONObject;

public final class AdTrackLogConverter implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        // Throws ClassCastException if the model is not an AdTrackLog.
        fillFromJson((AdTrackLog) object, jsonObject);
    }


    @Override
    public final JSONObject toJson(JsonModel jsonObject, JSONObject jsonobject) {
        return toJson((AdTrackLog) jsonObject, jsonobject);
    }

    private static void fillFromJson(com.kwad.sdk.core.track.AdTrackLog adtracklog, JSONObject jsonobject) {
        // With null input the method returns without touching the model.
        if (jsonobject == null) {
            return;
        } else {
            // optString returns "" for an absent key, and a JSON null comes back as the text
            // "null", which the next check maps to "". A genuine string "null" is cleared the same
            // way.
            adtracklog.templateId = jsonobject.optString(StringDecoder.decode(new byte[]{}, 172));
            if (JSONObject.NULL.toString().equals(adtracklog.templateId)) {
                adtracklog.templateId = "";
            }
            adtracklog.sceneId = jsonobject.optString(StringDecoder.decode(new byte[]{}, 107));
            if (JSONObject.NULL.toString().equals(adtracklog.sceneId)) {
                adtracklog.sceneId = "";
            }
            // Absent or non-numeric integer keys read as 0, the same value toJson treats as unset.
            adtracklog.preLandingPageSwitch = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 160));
            adtracklog.preLandingPageShowType = jsonobject.optInt(AltStringDecoder.decode(new byte[]{}, 130));
            adtracklog.adLiveSwitch = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 112));
            adtracklog.adTkLiveSwitch = jsonobject.optInt(AltStringDecoder.decode(new byte[]{}, 128));
            adtracklog.adLiveComponentReady = jsonobject.optInt(AltStringDecoder.decode(new byte[]{}, 177));
            adtracklog.serverCheckSwitch = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 246));
            adtracklog.rewardAdvanceSwitch = jsonobject.optInt(AltStringDecoder.decode(new byte[]{}, 237));
            adtracklog.rewardSkipShowTime = jsonobject.optInt(AltStringDecoder.decode(new byte[]{}, 69));
            adtracklog.isPlugin = jsonobject.optInt(AltStringDecoder.decode(new byte[]{}, 238));
            // Follows the same null-to-empty rule as templateId and sceneId.
            adtracklog.apiSdkVersion = jsonobject.optString(AltStringDecoder.decode(new byte[]{}, 58));
            if (JSONObject.NULL.toString().equals(adtracklog.apiSdkVersion)) {
                adtracklog.apiSdkVersion = "";
            }
            adtracklog.rewardDetailStatusBarHeight = jsonobject.optInt(AltStringDecoder.decode(new byte[]{}, 247));
            adtracklog.rewardDetailCallPositionY = jsonobject.optInt(AltStringDecoder.decode(new byte[]{}, 192));
            adtracklog.screenOrientation = jsonobject.optInt(AltStringDecoder.decode(new byte[]{}, 37));
            return;
        }
    }

    private static JSONObject toJson(com.kwad.sdk.core.track.AdTrackLog adtracklog, JSONObject jsonobject) {
        // A supplied object is filled in place and returned; null makes a fresh one.
        JSONObject jsonobject1 = jsonobject;
        if (jsonobject == null) {
            jsonobject1 = new JSONObject();
        }
        // Null and empty strings are left out, so writing back a model parsed from a missing key
        // adds no entry.
        if (adtracklog.templateId != null && !adtracklog.templateId.equals("")) {
            JsonUtils.putValue(jsonobject1, AltStringDecoder.decode(new byte[]{}, 161), adtracklog.templateId);
        }
        if (adtracklog.sceneId != null && !adtracklog.sceneId.equals("")) {
            JsonUtils.putValue(jsonobject1, AltStringDecoder.decode(new byte[]{}, 166), adtracklog.sceneId);
        }
        // Each integer below is written only when nonzero. A real value of 0 therefore cannot be
        // told apart from an absent key: with screenOrientation 0, no key is written, and a later
        // optInt reads 0 again.
        if (adtracklog.preLandingPageSwitch != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[]{}, 227), adtracklog.preLandingPageSwitch);
        }
        if (adtracklog.preLandingPageShowType != 0) {
            JsonUtils.putValue(jsonobject1, AltStringDecoder.decode(new byte[]{}, 108), adtracklog.preLandingPageShowType);
        }
        if (adtracklog.adLiveSwitch != 0) {
            JsonUtils.putValue(jsonobject1, AltStringDecoder.decode(new byte[]{}, 255), adtracklog.adLiveSwitch);
        }
        if (adtracklog.adTkLiveSwitch != 0) {
            JsonUtils.putValue(jsonobject1, AltStringDecoder.decode(new byte[]{}, 234), adtracklog.adTkLiveSwitch);
        }
        if (adtracklog.adLiveComponentReady != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[]{}, 211), adtracklog.adLiveComponentReady);
        }
        if (adtracklog.serverCheckSwitch != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[]{}, 32), adtracklog.serverCheckSwitch);
        }
        if (adtracklog.rewardAdvanceSwitch != 0) {
            JsonUtils.putValue(jsonobject1, AltStringDecoder.decode(new byte[]{}, 107), adtracklog.rewardAdvanceSwitch);
        }
        if (adtracklog.rewardSkipShowTime != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[]{}, 30), adtracklog.rewardSkipShowTime);
        }
        if (adtracklog.isPlugin != 0) {
            JsonUtils.putValue(jsonobject1, AltStringDecoder.decode(new byte[]{}, 209), adtracklog.isPlugin);
        }
        // Like the other strings, apiSdkVersion is skipped when null or "".
        if (adtracklog.apiSdkVersion != null && !adtracklog.apiSdkVersion.equals("")) {
            JsonUtils.putValue(jsonobject1, AltStringDecoder.decode(new byte[]{}, 240), adtracklog.apiSdkVersion);
        }
        if (adtracklog.rewardDetailStatusBarHeight != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[]{}, 177), adtracklog.rewardDetailStatusBarHeight);
        }
        if (adtracklog.rewardDetailCallPositionY != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[]{}, 184), adtracklog.rewardDetailCallPositionY);
        }
        if (adtracklog.screenOrientation != 0) {
            JsonUtils.putValue(jsonobject1, AltStringDecoder.decode(new byte[]{}, 11), adtracklog.screenOrientation);
        }
        // Returns the caller's object when one was passed, otherwise the newly built one.
        return jsonobject1;
    }

}
