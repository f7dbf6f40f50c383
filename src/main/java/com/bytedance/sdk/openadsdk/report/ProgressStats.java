/*
 * Collects playback progress (position, duration, seek count and skip count) through independent
 * setters and writes all four as keys of a report JSON in appendTo. Values go out as set; nothing
 * here checks that the position lies within the duration.
 */
package com.bytedance.sdk.openadsdk.report;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class ProgressStats implements StatsItem {

    private long playPosition;
    private long duration;
    private int seekCount;
    private int skipCount;

    @Override
    public void appendTo(JSONObject json) {
        if (json == null) return;
        try {
            // Keys are written in a fixed order; if one put throws, later values are skipped and
            // earlier ones remain.
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 102), playPosition);
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 122), duration);
            json.put(OO.oo0oOoOO(new byte[]{}, 11), seekCount);
            json.put(OO.oo0oOoOO(new byte[]{}, 236), skipCount);
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public void setSeekCount(int seekCount) {
        this.seekCount = seekCount;
    }

    public void setSkipCount(int skipCount) {
        this.skipCount = skipCount;
    }

}
