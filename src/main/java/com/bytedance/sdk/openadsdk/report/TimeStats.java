/*
 * Holds a start and an end timestamp from callers and writes both into a report JSON in appendTo;
 * no duration is derived from the pair.
 */
package com.bytedance.sdk.openadsdk.report;

import com.bytedance.sdk.component.utils.LogUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class TimeStats implements StatsItem {

    /**
     * Both default to 0 when their setters are not called.
     */
    private long startTime;
    private long endTime;

    @Override
    public void appendTo(JSONObject json) {
        if (json == null) return;
        try {
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 73), startTime);
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 118), endTime);
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

}
