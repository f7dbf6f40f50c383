// Stand-in for the missing part of the ad SDK: CacheFactory, with the members the tree's files use.
package com.bytedance.sdk.component.config;

public class CacheFactory {
    public static com.bytedance.sdk.component.config.CacheFactory getInstance() {
        return null;
    }
    public com.bytedance.sdk.component.config.CacheFactory get(int p0) {
        return null;
    }
    public com.bytedance.sdk.component.config.CacheFactory getLogger() {
        return null;
    }
    public void report(android.content.Context p0, java.util.Map p1) {
    }
    public String fetch(android.content.Context p0, String p1, String p2) {
        return null;
    }
}
