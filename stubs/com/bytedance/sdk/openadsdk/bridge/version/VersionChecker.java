// Stand-in for the ad SDK's host version check (SDK internal, not in the tree): whether the host's bridge takes the
// SDK's callback objects as they are. A host that hands in its version does; one that hands in none gets the
// callback in its function form.
package com.bytedance.sdk.openadsdk.bridge.version;

public class VersionChecker {
    public static boolean isSupported(int hostVersion) {
        return hostVersion > 0;
    }
}
