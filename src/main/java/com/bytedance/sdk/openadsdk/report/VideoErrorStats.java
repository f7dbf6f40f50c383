/*
 * Reports a video page load, writing the page URL and the load start, end and duration set by
 * callers, then the common video fields from BaseVideoStats when a VideoInfo was set. loadDuration
 * is stored as given, not computed from loadStart and loadEnd.
 */
package com.bytedance.sdk.openadsdk.report;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class VideoErrorStats extends BaseVideoStats {

    private String pageUrl;
    private long loadStart;
    private long loadEnd;
    private long loadDuration;

    @Override
    public void appendTo(JSONObject json) {
        if (json == null) return;
        try {
            // A null pageUrl makes put remove this key rather than store a null value.
            json.put(OO.oo0oOoOO(new byte[]{}, 236), pageUrl);
            json.put(OO.oo0oOoOO(new byte[]{}, 62), loadStart);
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 84), loadEnd);
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 25), loadDuration);
            // Runs last, so a common key with the same name as one above would replace it; its own
            // try keeps its failures from reaching the catch below.
            appendCommonFields(json);
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
    }

    public void setLoadDuration(long loadDuration) {
        this.loadDuration = loadDuration;
    }

    public void setLoadEnd(long loadEnd) {
        this.loadEnd = loadEnd;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setLoadStart(long loadStart) {
        this.loadStart = loadStart;
    }
}
