// Stand-in for the missing part of the ad SDK: AppContextHolder, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core;

public class AppContextHolder {
    public static android.content.Context getContext() {
        return null;
    }
    public static com.bytedance.sdk.openadsdk.core.AppContextHolder getInstance() {
        return null;
    }
    public String getBaseUrl() {
        return null;
    }
    public static com.bytedance.sdk.openadsdk.core.AppContextHolder get() {
        return null;
    }
    public int getDailyShowLimit() {
        return 0;
    }
}
