// Stand-in for the ad SDK's material helper (not in the tree): it keeps nothing derived from the settings, so a
// settings change has nothing to refresh.
package com.bytedance.sdk.openadsdk.core.device;

public class MaterialMetaUtils {
    public static void refresh() {
    }
}
