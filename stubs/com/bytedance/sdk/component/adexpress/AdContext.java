// Stand-in for the missing part of the ad SDK: AdContext, with the members the tree's files use.
// The SDK's render switches are unset here, so each answers its default.
package com.bytedance.sdk.component.adexpress;

public class AdContext {
    public static android.content.Context getContext() {
        return null;
    }
    public static boolean isEnabled() {
        return false;
    }
    public static boolean isAlternateMode() {
        return false;
    }
    public static boolean isRenderFlagSet() {
        return false;
    }
    public static boolean isWebViewPoolEnabled() {
        return false;
    }
    public static int getRenderMode() {
        return 0;
    }
}
