// Stand-in for the missing part of the ad SDK: AppContextHolder, with the members the tree's files use.
package com.bytedance.sdk.component.panglearmor;

public class AppContextHolder {
    public static android.content.Context getContext() {
        return null;
    }
}
