// Stand-in for the missing part of the ad SDK: CacheStore, with the members the tree's files use.
package com.bytedance.sdk.component.storage;

public interface CacheStore {
}
