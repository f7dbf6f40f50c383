// Stand-in for the ad SDK's thread-monitor report address filter (not in the tree): rewrites a report URL.
package com.bytedance.sdk.component.executor.filter;

public interface UrlFilter {
    String filter(String url);
}
