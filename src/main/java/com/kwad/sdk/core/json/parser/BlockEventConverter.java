/*
 * Copies a BlockEvent's fields to and from a JSONObject for the JsonParser2 callbacks, each of
 * which casts the model and hands it to a private static helper. Reading fills the event from the
 * keys that are present and rebuilds its sample list. Writing fills the caller's object or a new
 * one, leaves out zero durations and empty strings, and returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import strings.encoded.runtime.decode.primary.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BlockEventConverter implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if any other JsonModel is passed in.
        readFields((BlockEvent) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((BlockEvent) jsonModel, json);
    }

    private static void readFields(BlockEvent blockEvent, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing key gives 0 here. The next two fields instead fall back to a default parsed
        // from a decoded string, and that parse throws NumberFormatException if the text is not a
        // whole number.
        blockEvent.blockDuration = json.optLong(StringDecoder.decode(new byte[]{}, 244));
        blockEvent.blockTimeThreshold = json.optLong(StringDecoder.decode(new byte[]{}, 58), new Long(StringDecoder.decode(new byte[]{}, 80)).longValue());
        blockEvent.blockLoopInterval = json.optLong(StringDecoder.decode(new byte[]{}, 22), new Long(StringDecoder.decode(new byte[]{}, 247)).longValue());
        blockEvent.calcBlockOverhead = json.optLong(StringDecoder.decode(new byte[]{}, 48));
        blockEvent.currentActivity = json.optString(StringDecoder.decode(new byte[]{}, 124));
        // Android's optString returns the text "null" for a JSON null value, so that text is
        // turned back into an empty string.
        if (JSONObject.NULL.toString().equals(blockEvent.currentActivity)) {
            blockEvent.currentActivity = "";
        }
        blockEvent.processName = json.optString(StringDecoder.decode(new byte[]{}, 185));
        if (JSONObject.NULL.toString().equals(blockEvent.processName)) {
            blockEvent.processName = "";
        }
        // The list is replaced on every read, so a missing or non-array key leaves an empty list
        // rather than earlier samples.
        blockEvent.stackTraceSample = new ArrayList();
        JSONArray sampleArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 14));
        if (sampleArray != null) {
            for (int i = 0; i < sampleArray.length(); i++) {
                BlockEvent.BlockEventInfo blockEventInfo = new BlockEvent.BlockEventInfo();
                // optJSONObject gives null for an entry that is not an object, but an info is
                // still created and added, so the list length equals the array length.
                blockEventInfo.parseJson(sampleArray.optJSONObject(i));
                blockEvent.stackTraceSample.add(blockEventInfo);
            }
        }
    }

    private static JSONObject writeFields(BlockEvent blockEvent, JSONObject json) {
        // With a supplied object, keys are written into it and replace existing keys of the same
        // name.
        if (json == null) {
            json = new JSONObject();
        }
        // A duration of 0 writes nothing and 120 writes 120. The threshold and loop interval below
        // are written even when they are 0.
        if (blockEvent.blockDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 39), blockEvent.blockDuration);
        }
        JsonUtils.putValue(json, com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 74), blockEvent.blockTimeThreshold);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 255), blockEvent.blockLoopInterval);
        if (blockEvent.calcBlockOverhead != 0) {
            JsonUtils.putValue(json, com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 19), blockEvent.calcBlockOverhead);
        }
        String currentActivity = blockEvent.currentActivity;
        if (currentActivity != null && !currentActivity.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 32), blockEvent.currentActivity);
        }
        String processName = blockEvent.processName;
        if (processName != null && !processName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 136), blockEvent.processName);
        }
        // The sample list is passed to putValue whether or not it is empty.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 55), blockEvent.stackTraceSample);
        return json;
    }
}
