// Stand-in for the missing part of the ad SDK: AdContext, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress;

public class AdContext {
    public static android.content.Context getContext() {
        return null;
    }
    public static boolean isEnabled() {
        return false;
    }
}
