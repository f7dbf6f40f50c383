// Stand-in for the ad SDK's hook that tells its other parts that the settings changed (not in the tree): none of those
// parts is rebuilt, so there is no one to tell.
package com.bytedance.sdk.openadsdk.core;

public class SettingsRefresher {
    public static void refresh() {
    }
}
