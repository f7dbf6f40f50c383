package app.sdk.stats.core;

import com.welbetra.DeviceInfo;

/**
 * Reads the device fields that the analytics events carry once, ahead of the first event.
 */
public final class DeviceInfoManager {
    private static final DeviceInfoManager INSTANCE = new DeviceInfoManager();

    private DeviceInfoManager() {
    }

    public static DeviceInfoManager getInstance() {
        return INSTANCE;
    }

    public void loadDeviceInfo() {
        DeviceInfo.getDeviceId();
    }
}
