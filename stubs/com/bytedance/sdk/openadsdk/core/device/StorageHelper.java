// Stand-in for the ad SDK's download-folder bookkeeping (not in the tree): told when a download folder has been
// chosen; the SDK's folder cleanup is not rebuilt, so there is nothing to prepare.
package com.bytedance.sdk.openadsdk.core.device;

public class StorageHelper {
    public static void prepare() {
    }
}
