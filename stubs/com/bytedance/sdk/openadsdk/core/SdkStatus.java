// Stand-in for the missing part of the ad SDK: SdkStatus, the SDK's start state as a report gives it (1 once the SDK
// has started, else 0).
package com.bytedance.sdk.openadsdk.core;

public class SdkStatus {
    public static int current() {
        return AdSdkManager.getInstance().isInitialized() ? 1 : 0;
    }
}
