// Stand-in for the missing part of the ad SDK: CacheEntry, with the members the tree's files use.
package com.bytedance.monitor.core.cache.model;

public class CacheEntry {
    public String key;
    public String timestamp;
}
