// Stand-in for the missing part of the ad SDK: EventDao, with the members the tree's files use.
package com.bytedance.sdk.component.ei.event;

public interface EventDao {
    default java.util.List<com.bytedance.sdk.component.ei.event.CacheEntry> loadAll() {
        return null;
    }
    default void delete(com.bytedance.sdk.component.ei.event.CacheEntry p0) {
    }
    default void insert(com.bytedance.sdk.component.ei.event.CacheEntry p0) {
    }
    default void update(com.bytedance.sdk.component.ei.event.CacheEntry p0) {
    }
}
