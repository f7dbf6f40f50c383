// Stand-in for the missing part of the ad SDK: ServiceLocator, with the members the tree's files use.
package com.bytedance.sdk.component.service;

public interface ServiceLocator {
    int value = 0;
    default long getLong(String p0) {
        return 0L;
    }
    default boolean getBoolean(String p0) {
        return false;
    }
    default String getString(String p0) {
        return null;
    }
    default int getInt(String p0) {
        return 0;
    }
    default void setString(String p0, String p1) {
    }
}
