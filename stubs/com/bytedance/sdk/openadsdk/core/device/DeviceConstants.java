// Stand-in for the missing part of the ad SDK: DeviceConstants, the device kind the SDK reports (1: a phone).
package com.bytedance.sdk.openadsdk.core.device;

public class DeviceConstants {
    public static int value = 1;
}
