// Stand-in for the missing part of the ad SDK: FlagRegistry, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core.flags;

public class FlagRegistry {
    private static com.bytedance.sdk.openadsdk.core.flags.FlagRegistry instance;
    public static synchronized com.bytedance.sdk.openadsdk.core.flags.FlagRegistry getInstance() {
        if (instance == null) {
            instance = new FlagRegistry();
        }
        return instance;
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
