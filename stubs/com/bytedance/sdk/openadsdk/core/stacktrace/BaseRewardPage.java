// Stand-in for the ad SDK's ratio check (not in the tree): whether a configured ratio is a usable
// percentage, zero allowed only when asked.
package com.bytedance.sdk.openadsdk.core.stacktrace;

public class BaseRewardPage {
    public static boolean isValidScale(float value, boolean allowZero) {
        return (allowZero ? value >= 0 : value > 0) && value <= 100;
    }
}
