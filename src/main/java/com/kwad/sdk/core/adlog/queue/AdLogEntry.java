/*
 * Holds one queued ad log upload: its target URL, JSON payload, log type, source params, tag,
 * creation time and retry count. Entries are built with create() and the chainable setters, each
 * of which assigns one field and returns the same object. AdLogQueue stores these entries,
 * compares createTime against the current time to expire them, and bumps retryCount each time it
 * hands one out for retry.
 */
package com.kwad.sdk.core.adlog.queue;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.adlog.payload.AdLogParams;

import org.json.JSONObject;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public final class AdLogEntry {
    /**
     * 上报的url
     */
    public String url;

    /**
     * 上报数据
     */
    public JSONObject params;

    /**
     * 上报埋点类型
     */
    public int logType;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 上报日志对象
     */
    public AdLogParams source;

    public String tag;
    /**
     * 重试过次数
     */
    public int retryCount;

    public static AdLogEntry create() {
        return new AdLogEntry();
    }

    public final AdLogEntry setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public final AdLogEntry setSource(AdLogParams source) {
        this.source = source;
        return this;
    }

    public final AdLogEntry setLogType(int logType) {
        this.logType = logType;
        return this;
    }

    public final AdLogEntry setUrl(String url) {
        this.url = url;
        return this;
    }

    public final AdLogEntry setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public final AdLogEntry setParams(JSONObject params) {
        this.params = params;
        return this;
    }


    @NonNull
    @Override
    public final String toString() {
        // Reads source.actionType, so source must be set before this is called. The result joins
        // the action type, retry count, log type and tag, and ends with '}'.
        return oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o00OOO(new StringBuilder(OO.oo0oOoOO(new byte[]{}, 204))
                .append(source.actionType)
                .append(oo0oOoOO.oo0oOoOO(new byte[]{}, 41)).append(retryCount).append(oo0oOoOO.oo0oOoOO(new byte[]{}, 66)).append(logType)
                .append(OO.oo0oOoOO(new byte[]{}, 127)), tag, '}');
    }
}
