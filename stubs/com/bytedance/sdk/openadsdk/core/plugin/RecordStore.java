// Stand-in for the ad SDK's plugin record store interface (not in the tree): a named store whose records the plugin host reads and writes.
package com.bytedance.sdk.openadsdk.core.plugin;

public interface RecordStore {
    String getStoreName();

    default String getCount(String key) {
        return null;
    }

    default void saveRecord(String key, String msg) {
    }

    default String getString(String key) {
        return null;
    }

    default void setString(String key, String value) {
    }
}
