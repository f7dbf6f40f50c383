/*
 * Moves crash details between a JSONObject and a CrashInfo model: three lists of strings and a
 * duration in seconds. parseJson and toJson cast the JsonModel and call static helpers. Parsing
 * rebuilds each list from a JSON array. Serialising writes all four fields without skipping empty
 * values.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.CrashInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.protect.strings.decoder.StringDecoder;

import java.util.ArrayList;

import protect.strings.runtime.decoder.secondary.SecondaryStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrashInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseCrashInfo((CrashInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonCrashInfo((CrashInfo) jsonModel, json);
    }

    private static void parseCrashInfo(CrashInfo crashInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Each list is replaced with a new ArrayList before reading, so a missing array leaves an
        // empty list rather than the previous contents. The (String) cast throws
        // ClassCastException on any element that is not a string, such as a number 3 in the array.
        crashInfo.crashStacks = new ArrayList();
        JSONArray stacksArray = json.optJSONArray(SecondaryStringDecoder.decode(new byte[]{}, 115));
        if (stacksArray != null) {
            for (int i = 0; i < stacksArray.length(); i++) {
                crashInfo.crashStacks.add((String) stacksArray.opt(i));
            }
        }
        crashInfo.activities = new ArrayList();
        JSONArray activitiesArray = json.optJSONArray(SecondaryStringDecoder.decode(new byte[]{}, 138));
        if (activitiesArray != null) {
            for (int i = 0; i < activitiesArray.length(); i++) {
                crashInfo.activities.add((String) activitiesArray.opt(i));
            }
        }
        crashInfo.tags = new ArrayList();
        JSONArray tagsArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 46));
        if (tagsArray != null) {
            for (int i = 0; i < tagsArray.length(); i++) {
                crashInfo.tags.add((String) tagsArray.opt(i));
            }
        }
        // The fallback for a missing or non-numeric duration comes from parsing a string with
        // Double, which throws NumberFormatException if that string is not a number.
        crashInfo.durationSeconds = json.optDouble(StringDecoder.decode(new byte[]{}, 58), new Double(StringDecoder.decode(new byte[]{}, 185)).doubleValue());
    }

    private static JSONObject toJsonCrashInfo(CrashInfo crashInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 174), crashInfo.crashStacks);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 77), crashInfo.activities);
        JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 182), crashInfo.tags);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 69), crashInfo.durationSeconds);
        return json;
    }
}
