// Stand-in for the missing part of the ad SDK: AutoService, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.ats;

public class AutoService {
    public static com.bytedance.sdk.openadsdk.ats.AutoService get(Object p0) {
        return null;
    }
    public android.content.SharedPreferences open(String p0) {
        return null;
    }
}
