// Stand-in for the missing part of the ad SDK: ApiCompat, which tells whether a plugin API version is one this host
// speaks (any version up to its own, SdkVersion.current).
package com.bytedance.sdk.openadsdk.proto.compat;

import com.bytedance.sdk.openadsdk.core.SdkVersion;

public class ApiCompat {
    public static boolean isSupported(int version) {
        return version <= SdkVersion.current;
    }
}
