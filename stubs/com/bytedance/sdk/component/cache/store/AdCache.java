// Stand-in for the missing part of the ad SDK: AdCache, with the members the tree's files use.
package com.bytedance.sdk.component.cache.store;

public interface AdCache {
    default void putString(String p0, String p1) {
    }
    default org.json.JSONTokener getString(String p0, String p1) {
        return null;
    }
}
