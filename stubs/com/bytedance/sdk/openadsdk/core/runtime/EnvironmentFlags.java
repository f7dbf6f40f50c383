// Stand-in for the ad SDK's runtime environment flag (not in the tree): off, as no alternative environment is set.
package com.bytedance.sdk.openadsdk.core.runtime;

public class EnvironmentFlags {
    public static boolean isEnabled() {
        return false;
    }
}
