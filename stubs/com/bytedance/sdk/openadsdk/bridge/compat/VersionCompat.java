// Stand-in for the ad SDK's bridge version check (SDK internal, not served): whether a host of the given SDK version
// takes a call's values as they are rather than wrapped. The host of these stand-ins takes them wrapped.
package com.bytedance.sdk.openadsdk.bridge.compat;

public class VersionCompat {
    public static boolean isDirectProtocol(int versionCode) {
        return false;
    }
}
