// Stand-in for the missing part of the ad SDK: DeviceInfoProvider, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core.fb;

public class DeviceInfoProvider {
    public static String[] getDeviceInfos(boolean p0) {
        return null;
    }
}
