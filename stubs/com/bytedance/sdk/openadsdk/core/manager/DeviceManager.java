// Stand-in for the ad SDK's device manager (not in the tree): its network type is unknown (0), as no SDK network probe runs.
package com.bytedance.sdk.openadsdk.core.manager;

public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public int getNetworkType() {
        return 0;
    }
}
