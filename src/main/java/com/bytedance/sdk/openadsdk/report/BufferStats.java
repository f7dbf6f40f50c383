/*
 * Holds buffering totals set by callers (total time, last time and count) and writes them as three
 * keys into a report JSON in appendTo; the setters may run in any order before that.
 */
package com.bytedance.sdk.openadsdk.report;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class BufferStats implements StatsItem {

    private long totalTime;
    private long lastTime;
    /**
     * Starts at zero, so appendTo before setCount reports 0.
     */
    private int count = 0;

    @Override
    public void appendTo(JSONObject json) {
        if (json == null) return;
        try {
            json.put(OO.oo0oOoOO(new byte[]{}, 35), totalTime);
            json.put(OO.oo0oOoOO(new byte[]{}, 97), lastTime);
            json.put(OO.oo0oOoOO(new byte[]{}, 155), count);
        } catch (Throwable e) {
            // A failed put is logged and not rethrown; keys already written stay in json.
            LogUtils.logThrowable(e);
        }
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
