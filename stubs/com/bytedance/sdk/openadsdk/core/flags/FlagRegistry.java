// Stand-in for the missing part of the ad SDK: FlagRegistry, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core.flags;

public class FlagRegistry {
    public static com.bytedance.sdk.openadsdk.core.flags.FlagRegistry getInstance() {
        return null;
    }
    public boolean isEnabled(String p0) {
        return false;
    }
    public boolean isEnabled() {
        return false;
    }
    public String getValue() {
        return null;
    }
}
