// Stand-in for the missing part of the ad SDK: AppInfoUtils, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core.appinfo;

public class AppInfoUtils {
    public static String getUserAgent() {
        return null;
    }
}
