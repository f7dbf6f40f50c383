// Stand-in for the missing part of the ad SDK: AdDatabaseManager, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core;

public class AdDatabaseManager {
    public static com.bytedance.sdk.openadsdk.core.AdDatabaseManager getInstance(android.content.Context p0) {
        return null;
    }
    public com.bytedance.sdk.openadsdk.core.DatabaseHelper.Connection getConnection() {
        return null;
    }
}
