/*
 * Converts the three limits of ThreadTaskConfig between object fields and JSON under the
 * JsonParser2 contract. parseJson and toJson cast the JsonModel and pass it, with the JSONObject,
 * to private static helpers. Missing keys read as 0, and 0 values are left out when writing, so an
 * all-default config builds an empty object.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.threads.ThreadTaskConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 线程任务配置
 */
public final class ThreadTaskConfigJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseThreadTaskConfig((ThreadTaskConfig) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildThreadTaskConfigJson((ThreadTaskConfig) jsonModel, jsonObject);
    }

    private static void parseThreadTaskConfig(ThreadTaskConfig threadTaskConfig, JSONObject jsonObject) {
        // A null object returns early, so the fields keep their earlier values.
        if (jsonObject == null) {
            return;
        }
        threadTaskConfig.maxTaskCount = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 63));
        threadTaskConfig.warnThreshold = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 95));
        // interval is read as a long, unlike the two int counters, so it keeps values beyond the
        // int range.
        threadTaskConfig.interval = jsonObject.optLong(textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 111));
    }

    private static JSONObject buildThreadTaskConfigJson(ThreadTaskConfig threadTaskConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            // A caller-supplied JSONObject gets the keys added and the same instance is returned;
            // otherwise a new one is made.
            jsonObject = new JSONObject();
        }
        if (threadTaskConfig.maxTaskCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 126), threadTaskConfig.maxTaskCount);
        }
        if (threadTaskConfig.warnThreshold != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 233), threadTaskConfig.warnThreshold);
        }
        if (threadTaskConfig.interval != 0) {
            JsonUtils.putValue(jsonObject, textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 159), threadTaskConfig.interval);
        }
        return jsonObject;
    }
}
