// Stand-in for the missing part of the ad SDK: CacheConfig, with the members the tree's files use.
package com.bytedance.sdk.component.cache3;

public interface CacheConfig extends java.util.concurrent.Executor {
    default int getMatchCacheSize() {
        return 0;
    }
    default com.bytedance.sdk.component.cache3.CacheConfig.CacheSettings getSettings() {
        return null;
    }
    default java.util.concurrent.Executor getExecutor() {
        return null;
    }

    public static class CacheSettings {
    }

    // The host's URL policy: which URLs it rules on, and which method names it refuses for them.
    interface CachePolicy {
        boolean matches(String url);

        boolean isBlocked(String url, String name);
    }
}
