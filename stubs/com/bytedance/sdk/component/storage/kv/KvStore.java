// Stand-in for the missing part of the ad SDK: KvStore, with the members the tree's files use.
package com.bytedance.sdk.component.storage.kv;

public interface KvStore {
    default String getString(String p0, String p1) {
        return null;
    }
    default void putString(String p0, String p1) {
    }
}
