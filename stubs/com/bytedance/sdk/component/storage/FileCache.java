// Stand-in for the missing part of the ad SDK: FileCache, with the members the tree's files use.
package com.bytedance.sdk.component.storage;

public interface FileCache {
    default java.util.Map<String, Object> read(java.io.File p0) {
        return null;
    }
    default void write(java.util.Map<String, Object> p0, java.io.File p1) throws java.io.IOException {
    }
    default java.util.Map<String, Object> load(java.io.File p0) {
        return null;
    }
    default void store(java.util.Map<String, Object> p0, java.io.File p1) throws java.io.IOException {
    }
}
