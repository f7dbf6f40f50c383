/*
 * Holds analytics settings read from one JSON object. parse fills every field in one pass, using
 * the defaults passed here, an empty string or 0, and reports success only when the app key is
 * non-empty. Values stay on the object even when parse returns false, so callers should check the
 * result before using the getters. The getters return the last parsed values as they stand, with
 * no checks on their ranges.
 */
package app.analytics2;

import android.text.TextUtils;

import app.cache2.JsonHelper;
import app.core.strings.codec.bytes.StringCodec;
import com.text.decode.util.StringDecoder;

import org.json.JSONObject;

/**
 * 从JSON解析的统计配置
 */

public class RemoteConfig {
    /**
     * Named series of small integers: LEVEL 1 to 6, MODE 1 to 6, STEP 1 to 4, and STATE_1. They
     * are declared out of numeric order, so look them up by name.
     */
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int MODE_2 = 2;
    public static final int LEVEL_4 = 4;
    public static final int MODE_1 = 1;
    public static final int STEP_1 = 1;
    public static final int STATE_1 = 1;
    public static final int LEVEL_5 = 5;
    public static final int MODE_4 = 4;
    public static final int LEVEL_6 = 6;
    public static final int MODE_5 = 5;
    public static final int LEVEL_3 = 3;
    public static final int STEP_2 = 2;
    public static final int MODE_6 = 6;
    public static final int MODE_3 = 3;
    public static final int STEP_4 = 4;
    public static final int STEP_3 = 3;



    /**
     * Left empty when parse finds no value; it alone decides parse's result.
     */
    private String appKey;

    private String channel;

    private String secret;

    private String endpoint;

    /**
     * Each int field falls back to 0, so an absent key cannot be told apart from an explicit 0 in
     * the JSON.
     */
    private int priority;

    private int sampleRate;

    private int retryCount;


    private int batchSize;

    private int timeoutMs;

    private int cacheSize;

    private int flushInterval;

    private int threadCount;

    private int queueSize;

    private int level;

    public int getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * Each call overwrites every field, so a later, sparser object resets missing entries to their
     * defaults rather than keeping earlier values. For example, an object holding only the app key
     * returns true and leaves every int at 0 and the other strings empty.
     */
    public boolean parse(JSONObject json) {
        this.appKey = JsonHelper.optString(json, StringCodec.decode(new byte[]{}, 83), "");
        this.sampleRate = JsonHelper.optInt(json, StringCodec.decode(new byte[]{}, 32), 0);

        this.retryCount = JsonHelper.optInt(json, StringCodec.decode(new byte[]{}, 94), 0);
        this.batchSize = JsonHelper.optInt(json, StringDecoder.decode(new byte[]{}, 61), 0);
        this.timeoutMs = JsonHelper.optInt(json, StringDecoder.decode(new byte[]{}, 132), 0);
        this.cacheSize = JsonHelper.optInt(json, StringDecoder.decode(new byte[]{}, 241), 0);
        this.flushInterval = JsonHelper.optInt(json, StringCodec.decode(new byte[]{}, 120), 0);
        this.priority = JsonHelper.optInt(json, StringCodec.decode(new byte[]{}, 120), 0);
        this.endpoint = JsonHelper.optString(json, StringCodec.decode(new byte[]{}, 225), "");
        this.threadCount = JsonHelper.optInt(json, StringCodec.decode(new byte[]{}, 10), 0);
        this.queueSize = JsonHelper.optInt(json, StringCodec.decode(new byte[]{}, 249), 0);
        this.level = JsonHelper.optInt(json, StringCodec.decode(new byte[]{}, 70), 0);
        this.channel = JsonHelper.optString(json, StringDecoder.decode(new byte[]{}, 76), "");
        this.secret = JsonHelper.optString(json, StringDecoder.decode(new byte[]{}, 110), "");
        // TextUtils.isEmpty treats null and the empty string alike, so a null app key also makes
        // parse return false.
        return !TextUtils.isEmpty(this.appKey);
    }

    /**
     * Returned exactly as parsed; no unit conversion or lower bound is applied.
     */
    public int getFlushInterval() {
        return flushInterval;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getSecret() {
        return secret;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public int getLevel() {
        return level;
    }

    public int getQueueSize() {
        return queueSize;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public String getChannel() {
        return channel;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public int getPriority() {
        return priority;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
