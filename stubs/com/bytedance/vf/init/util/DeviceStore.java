// Stand-in for the crash-report SDK's device and session store (not served): the device id it is given, one session id a run, and its params.
package com.bytedance.vf.init.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DeviceStore {
    private final String sessionId = UUID.randomUUID().toString();
    private final Map<String, Object> params = new HashMap<>();
    private volatile String deviceId = "";

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
