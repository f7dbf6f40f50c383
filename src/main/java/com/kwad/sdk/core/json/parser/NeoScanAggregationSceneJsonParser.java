/*
 * Converts a NeoScanAggregationSceneInfo config model to and from a JSONObject through the
 * JsonParser2 interface. parseJson overwrites four boolean fields and two int fields, each read
 * under a key produced by a decoder call at the moment of use. toJson writes back only the fields
 * that differ from false or 0, either into the caller's object or into a new one. After a round
 * trip, a missing key and a default value therefore look the same.
 */
package com.kwad.sdk.core.json.parser;

import com.shield.strings.decoder.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.utils.JsonUtils;

import guard.text.runtime.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class NeoScanAggregationSceneJsonParser implements JsonParser2 {
    /**
     * The cast means that passing any other JsonModel type throws ClassCastException before any
     * parsing starts.
     */
    @Override
    public final void parseJson(final JsonModel jsonModel, final JSONObject json) {
        parseNeoScanFields((AdGlobalConfigInfo.NeoScanAggregationSceneInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject json) {
        return buildNeoScanJson((AdGlobalConfigInfo.NeoScanAggregationSceneInfo) jsonModel, json);
    }

    private static void parseNeoScanFields(final AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo, final JSONObject json) {
        // A null object returns at once and leaves every field of the model as it was.
        if (json == null) {
            return;
        }
        // optBoolean and optInt fall back to false and 0 when a key is absent or can't be
        // converted, so a missing key resets the field rather than keeping its earlier value.
        neoScanAggregationSceneInfo.neoCountDownNeedSwipeTrigger = json.optBoolean(StringDecoder.decode(new byte[0], 69));
        neoScanAggregationSceneInfo.neoCountDownTime = json.optInt(TextDecoder.decodeText(new byte[0], 77));
        neoScanAggregationSceneInfo.noActionStopCountDown = json.optBoolean(StringDecoder.decode(new byte[0], 229));
        neoScanAggregationSceneInfo.noActionTime = json.optInt(StringDecoder.decode(new byte[0], 76));
        neoScanAggregationSceneInfo.guidSwipezShowMore = json.optBoolean(TextDecoder.decodeText(new byte[0], 180));
        neoScanAggregationSceneInfo.mute = json.optBoolean(TextDecoder.decodeText(new byte[0], 207));
    }

    private static JSONObject buildNeoScanJson(final AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo, JSONObject json) {
        // When the caller passes an object, it is written into and its existing keys stay. Only a
        // null argument gets a fresh object.
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        // False and 0 are skipped. For example, a neoCountDownTime of 0 produces no key, and
        // parseJson reads that absent key back as 0.
        if (neoScanAggregationSceneInfo.neoCountDownNeedSwipeTrigger) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 123), neoScanAggregationSceneInfo.neoCountDownNeedSwipeTrigger);
        }
        if (neoScanAggregationSceneInfo.neoCountDownTime != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 189), neoScanAggregationSceneInfo.neoCountDownTime);
        }
        if (neoScanAggregationSceneInfo.noActionStopCountDown) {
            JsonUtils.putValue(result, TextDecoder.decodeText(new byte[0], 151), neoScanAggregationSceneInfo.noActionStopCountDown);
        }
        if (neoScanAggregationSceneInfo.noActionTime != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 223), neoScanAggregationSceneInfo.noActionTime);
        }
        if (neoScanAggregationSceneInfo.guidSwipezShowMore) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 199), neoScanAggregationSceneInfo.guidSwipezShowMore);
        }
        if (neoScanAggregationSceneInfo.mute) {
            JsonUtils.putValue(result, TextDecoder.decodeText(new byte[0], 239), neoScanAggregationSceneInfo.mute);
        }
        return result;
    }
}
