// Stand-in for the missing part of the ad SDK: CacheConfig, with the members the tree's files use.
package com.bytedance.sdk.component.cache;

public interface CacheConfig {
    int value = 0;
    default java.io.File getDirectory() {
        return null;
    }
    default int getMaxCount() {
        return 0;
    }
    default boolean isEnabled() {
        return false;
    }
    default boolean isPersistent() {
        return false;
    }
    default int getMemoryCapacity() {
        return 0;
    }
    default boolean isCountLimited() {
        return false;
    }
    default boolean isValid() {
        return false;
    }
    default long getDiskCapacity() {
        return 0L;
    }
}
