/*
 * Holds two int switches that default to 1, and toJson writes both. Each reads as on only when it
 * equals exactly 1, so any other value passed to a setter reads as off.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.guard.strings.codec.StringDecoder;

import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class Flags {
    public int mode = 1;
    public int state = 1;

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, 12), mode);
            object.put(shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 81), state);
        } catch (Exception e) {
            // A failed put is logged, and the partly filled object is still returned.
            LogUtils.log(e.toString());
        }

        return object;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isState() {
        return this.state == 1;
    }

    public boolean isMode() {
        return this.mode == 1;
    }
}
