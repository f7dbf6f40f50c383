// Stand-in for the missing part of the ad SDK: SharedPrefsUtils, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.ats;

public class SharedPrefsUtils {
    public static android.content.SharedPreferences getSharedPreferences(android.content.Context p0, String p1, int p2) {
        return null;
    }
}
