/*
 * Moves ThreadPoolConfig between its fields and a JSONObject through the JsonParser2 pair
 * parseJson and toJson. Each casts the JsonModel and delegates to a private static helper. Parsing
 * reads one string, six int values and four long values. A key that is absent or not numeric
 * leaves the field at 0, or "" for the name, so a partial config parses without errors. Building
 * writes a field only when it differs from that default.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.threads.ThreadPoolConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 线程池配置
 */
public final class ThreadPoolConfigJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseThreadPoolConfig((ThreadPoolConfig) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildThreadPoolConfigJson((ThreadPoolConfig) jsonModel, jsonObject);
    }

    private static void parseThreadPoolConfig(ThreadPoolConfig threadPoolConfig, JSONObject jsonObject) {
        // A null object is ignored, and fields keep the values they had, so a missing section does
        // not reset an existing config.
        if (jsonObject == null) {
            return;
        }
        threadPoolConfig.poolName = jsonObject.optString(StringDecoder.decode(new byte[]{}, 186));
        // Maps the "null" text that optString produces for a JSON null back to an empty name.
        if (JSONObject.NULL.toString().equals(threadPoolConfig.poolName)) {
            threadPoolConfig.poolName = "";
        }
        // optInt coerces: a string value such as "8" is parsed, a double such as 8.9 is truncated
        // to 8, and anything unparseable gives 0.
        threadPoolConfig.corePoolSize = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 230));
        threadPoolConfig.maxPoolSize = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 145));
        threadPoolConfig.queueCapacity = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 152));
        threadPoolConfig.keepAliveSeconds = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 241));
        // Timing fields use optLong, so a value beyond the int range, such as 3000000000, is kept
        // whole.
        threadPoolConfig.taskTimeout = jsonObject.optLong(textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 29));
        threadPoolConfig.idleTimeout = jsonObject.optLong(textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 250));
        threadPoolConfig.interval = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 109));
        threadPoolConfig.sampleCount = jsonObject.optInt(textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 189));
        threadPoolConfig.reportDelay = jsonObject.optLong(textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 32));
        threadPoolConfig.reportLimit = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 199));
    }

    private static JSONObject buildThreadPoolConfigJson(ThreadPoolConfig threadPoolConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String str = threadPoolConfig.poolName;
        // A null or empty pool name writes no key.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jsonObject, textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 9), threadPoolConfig.poolName);
        }
        // Every numeric field follows the same rule: 0 means unset and no key is written, so a
        // setting meant to be 0 simply does not appear in the output. Negative values count as
        // non-zero and are written.
        if (threadPoolConfig.corePoolSize != 0) {
            JsonUtils.putValue(jsonObject, textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 179), threadPoolConfig.corePoolSize);
        }
        if (threadPoolConfig.maxPoolSize != 0) {
            JsonUtils.putValue(jsonObject, textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 191), threadPoolConfig.maxPoolSize);
        }
        if (threadPoolConfig.queueCapacity != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 148), threadPoolConfig.queueCapacity);
        }
        if (threadPoolConfig.keepAliveSeconds != 0) {
            JsonUtils.putValue(jsonObject, textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 230), threadPoolConfig.keepAliveSeconds);
        }
        if (threadPoolConfig.taskTimeout != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 131), threadPoolConfig.taskTimeout);
        }
        if (threadPoolConfig.idleTimeout != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 85), threadPoolConfig.idleTimeout);
        }
        if (threadPoolConfig.interval != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 199), threadPoolConfig.interval);
        }
        if (threadPoolConfig.sampleCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 149), threadPoolConfig.sampleCount);
        }
        if (threadPoolConfig.reportDelay != 0) {
            JsonUtils.putValue(jsonObject, textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 154), threadPoolConfig.reportDelay);
        }
        if (threadPoolConfig.reportLimit != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 177), threadPoolConfig.reportLimit);
        }
        // Returns the caller's object with keys added, or the newly created one when null was
        // passed.
        return jsonObject;
    }
}
