// Stand-in for the missing part of the ad SDK: CacheEntry, one row of the native express template cache (its key, id,
// content, source, the group it is listed under, and when it was written).
package com.bytedance.sdk.openadsdk.core.nativeexpress.cache;

public class CacheEntry {
    private String key;
    private String id;
    private String content;
    private String source;
    private String group;
    private long timestamp;

    public CacheEntry setKey(String key) {
        this.key = key;
        return this;
    }

    public CacheEntry setId(String id) {
        this.id = id;
        return this;
    }

    public CacheEntry setContent(String content) {
        this.content = content;
        return this;
    }

    public CacheEntry setSource(String source) {
        this.source = source;
        return this;
    }

    public CacheEntry setGroup(String group) {
        this.group = group;
        return this;
    }

    public CacheEntry setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public String getGroup() {
        return group;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
