// Stand-in for the missing part of the ad SDK: NetworkUtils, with the members the tree's files use.
package com.bytedance.sdk.component.utils;

public class NetworkUtils {
    public static int getNetworkType(android.content.Context p0) {
        return 0;
    }
}
