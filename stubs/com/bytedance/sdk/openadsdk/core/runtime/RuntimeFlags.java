// Stand-in for the ad SDK's runtime switches (not served): whether the SDK's requests and store writes are held back.
// Nothing in the tree turns them on, so nothing is held back.
package com.bytedance.sdk.openadsdk.core.runtime;

public class RuntimeFlags {
    private static volatile boolean requestBlocked;
    private static volatile boolean storageBlocked;

    public static boolean isRequestBlocked() {
        return requestBlocked;
    }

    public static boolean isStorageBlocked() {
        return storageBlocked;
    }
}
