// Stand-in for the ad SDK's build defaults (not in the tree): the default settings level, unset (0).
package com.bytedance.sdk.openadsdk.config.defaults;

public class SdkDefaults {
    public static int getDefaultLevel() {
        return 0;
    }
}
