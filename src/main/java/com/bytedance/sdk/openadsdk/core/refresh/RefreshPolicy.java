/*
 * Shared base for the refresh classes. It sorts dimension codes into two groups, 0 and 1 versus 2
 * and 3, and reads the matching interval from the settings' refresh config. It also reads a
 * separate timeout value and writes a state plus a start/end time range to the DeviceAdModeManager
 * singleton.
 */
package com.bytedance.sdk.openadsdk.core.refresh;

import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.admode.DeviceAdModeManager;

import protection.strings.runtime.codec.bytes.ByteStringDecoder;

import org.json.JSONObject;

public abstract class RefreshPolicy {

    public boolean isSecondType(int type) {
        return type == 2 || type == 3;
    }

    public boolean isFirstType(int type) {
        return type == 0 || type == 1;
    }

    public void saveRecord(int state, long startMills, long endMills) {
        DeviceAdModeManager deviceMode = DeviceAdModeManager.getInstance();
        deviceMode.setState(state);
        deviceMode.setTimeRange(startMills, endMills);
    }

    /**
     * Get the interval milliseconds.
     */
    public int getInterval(int dimensionCode) {
        // Stays -1 when there is no refresh config or the code is outside 0 to 3; a missing key
        // yields 0.
        int intervalMills = -1;
        JSONObject config = AppContextHolder.getSettings().getRefreshConfig();
        if (config != null) {
            if (isFirstType(dimensionCode)) {
                intervalMills = config.optInt(ByteStringDecoder.decode(new byte[]{}, 10), 0);
            } else if (isSecondType(dimensionCode)) {
                intervalMills = config.optInt(ByteStringDecoder.decode(new byte[]{}, 143), 0);
            }
        }
        // Caps the interval at one day, 86,400,000 ms; for example, 90,000,000 becomes 86,400,000.
        if (intervalMills > 24 * 60 * 60 * 1000) {
            intervalMills = 24 * 60 * 60 * 1000;
        }

        return intervalMills;
    }

    public int parseInterval(JSONObject config) {
        // Falls back to 200 ms when the config is null or lacks the key.
        return config != null ? config.optInt(ByteStringDecoder.decode(new byte[]{}, 216), 200) : 200;
    }
}
