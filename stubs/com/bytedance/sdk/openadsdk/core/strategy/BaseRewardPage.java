// Stand-in for the missing part of the ad SDK: the strategy check of whether the pitaya plug-in may run. The plug-in
// host is not rebuilt, so it may run only once the SDK has started and a host has handed the plug-in in; none does.
package com.bytedance.sdk.openadsdk.core.strategy;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;

public class BaseRewardPage {
    public static boolean isAvailable(boolean initialized) {
        return initialized && AdSdkManager.getInstance().getBridgeFunction(10003) != null;
    }
}
