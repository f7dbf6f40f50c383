/*
 * Converts BlockEvent.BlockEventInfo records to and from JSON through JsonParser2. The public
 * methods cast the JsonModel and delegate to two private helpers. Reading copies five fields with
 * org.json opt getters, so absent keys fall back to 0, false or an empty string instead of
 * throwing. Writing mirrors this but skips zero numbers, false and empty strings. The exception is
 * repeatCount, which is written in every case.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 卡顿事件信息
 */
public final class BlockEventInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseBlockEventInfo((BlockEvent.BlockEventInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildBlockEventInfoJson((BlockEvent.BlockEventInfo) jsonModel, jsonObject);
    }

    private static void parseBlockEventInfo(BlockEvent.BlockEventInfo blockEventInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        blockEventInfo.blockDuration = jsonObject.optLong(textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 144));
        // The fallback for repeatCount is not a literal: new Integer parses a decoded string. A
        // decode result that is not a valid integer would throw NumberFormatException while
        // parsing.
        blockEventInfo.repeatCount = jsonObject.optInt(textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 69), new Integer(StringDecoder.decode(new byte[]{}, 116)).intValue());
        blockEventInfo.isMainThread = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 18));
        blockEventInfo.stackInfo = jsonObject.optString(textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 5));
        // optString turns a JSON null into the text "null". This check maps that case, and a real
        // "null" string, back to empty.
        if (JSONObject.NULL.toString().equals(blockEventInfo.stackInfo)) {
            blockEventInfo.stackInfo = "";
        }
        blockEventInfo.timestamp = jsonObject.optLong(textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 108));
    }

    private static JSONObject buildBlockEventInfoJson(BlockEvent.BlockEventInfo blockEventInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (blockEventInfo.blockDuration != 0) {
            JsonUtils.putValue(jsonObject, textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 124), blockEventInfo.blockDuration);
        }
        // repeatCount has no zero check, so this key is present in every output, even when the
        // count is 0.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 19), blockEventInfo.repeatCount);
        if (blockEventInfo.isMainThread) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 242), blockEventInfo.isMainThread);
        }
        // The local copy only serves the null-and-empty test. An empty stackInfo is left out,
        // which matches parsing turning a null into "".
        String str = blockEventInfo.stackInfo;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jsonObject, textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 65), blockEventInfo.stackInfo);
        }
        if (blockEventInfo.timestamp != 0) {
            JsonUtils.putValue(jsonObject, textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 115), blockEventInfo.timestamp);
        }
        return jsonObject;
    }
}
