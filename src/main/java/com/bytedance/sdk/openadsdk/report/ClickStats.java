/*
 * Records whether and when a click happened and writes both values into a report JSON through
 * appendTo; until the setters run, the defaults 0 and false are reported.
 */
package com.bytedance.sdk.openadsdk.report;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class ClickStats implements StatsItem {
    private long clickTime;
    private boolean clicked;

    @Override
    public void appendTo(JSONObject json) {
        // A null target writes nothing and throws nothing.
        if (json == null) return;
        try {
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 94), clickTime);
            json.put(OO.oo0oOoOO(new byte[]{}, 45), clicked);
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
