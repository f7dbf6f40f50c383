// Stand-in for the missing part of the ad SDK: SdkRuntime, how the SDK runs in the host: 1 when a plug-in host has
// loaded it, 0 when it is linked into the app, as here.
package com.bytedance.sdk.openadsdk.core;

public class SdkRuntime {
    public static int getRuntimeType() {
        return AppContextHolder.getInstance().isPluginReady() ? 1 : 0;
    }
}
