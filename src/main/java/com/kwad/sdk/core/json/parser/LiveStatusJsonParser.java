/*
 * Serializes a LiveStatusInfo, a set of live-room counters and durations plus two display strings,
 * to and from a JSONObject. parseJson casts the JsonModel and fills the fields from optInt,
 * optLong and optString. toJson casts and writes each field only when it differs from zero or the
 * empty string. Reading from null changes nothing, and writing into null creates the object that
 * is returned.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.components.core.webview.jshandler.live.LiveStatusInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class LiveStatusJsonParser implements JsonParser2 {

    private static void readFields(LiveStatusInfo liveStatusInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        liveStatusInfo.status = json.optInt(OO.oo0oOoOO(new byte[]{}, 218));
        // The two durations are read as long and the counts as int; optInt and optLong both give 0
        // for a missing or non-numeric key.
        liveStatusInfo.totalWatchingDuration = json.optLong(OO.oo0oOoOO(new byte[]{}, 70));
        liveStatusInfo.watchingUserCount = json.optInt(OO.oo0oOoOO(new byte[]{}, 181));
        liveStatusInfo.displayWatchingUserCount = json.optString(OO.oo0oOoOO(new byte[]{}, 180));
        // optString turns a JSON null into the text "null", and this check maps that, as well as a
        // real string "null", to "". For example, a key holding JSON null gives "null" from
        // optString and "" after the check.
        if (JSONObject.NULL.toString().equals(liveStatusInfo.displayWatchingUserCount)) {
            liveStatusInfo.displayWatchingUserCount = "";
        }
        liveStatusInfo.liveDuration = json.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 230));
        liveStatusInfo.likeUserCount = json.optInt(OO.oo0oOoOO(new byte[]{}, 75));
        liveStatusInfo.displayLikeUserCount = json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 215));
        if (JSONObject.NULL.toString().equals(liveStatusInfo.displayLikeUserCount)) {
            liveStatusInfo.displayLikeUserCount = "";
        }
    }

    /**
     * Zero numbers and empty strings are skipped, so a model read from an empty object writes back
     * as an empty object.
     */
    private static JSONObject writeFields(LiveStatusInfo liveStatusInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (liveStatusInfo.status != 0) {
            JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 70), liveStatusInfo.status);
        }
        if (liveStatusInfo.totalWatchingDuration != 0) {
            JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 181), liveStatusInfo.totalWatchingDuration);
        }
        if (liveStatusInfo.watchingUserCount != 0) {
            JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 80), liveStatusInfo.watchingUserCount);
        }
        // The null test must come first, because calling equals on a null string would throw
        // NullPointerException.
        if (liveStatusInfo.displayWatchingUserCount != null && !liveStatusInfo.displayWatchingUserCount.equals("")) {
            JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 121), liveStatusInfo.displayWatchingUserCount);
        }
        if (liveStatusInfo.liveDuration != 0) {
            JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 185), liveStatusInfo.liveDuration);
        }
        if (liveStatusInfo.likeUserCount != 0) {
            JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 51), liveStatusInfo.likeUserCount);
        }
        if (liveStatusInfo.displayLikeUserCount != null && !liveStatusInfo.displayLikeUserCount.equals("")) {
            JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 17), liveStatusInfo.displayLikeUserCount);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((LiveStatusInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((LiveStatusInfo) jsonModel, json);
    }
}
