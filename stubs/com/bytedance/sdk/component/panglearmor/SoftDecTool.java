// Stand-in for the missing part of the ad SDK: SoftDecTool, with the members the tree's files use.
package com.bytedance.sdk.component.panglearmor;

public class SoftDecTool {
    public static android.content.SharedPreferences getSharedPreferences(String p0) {
        return null;
    }
}
