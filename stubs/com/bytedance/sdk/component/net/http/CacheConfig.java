// Stand-in for the ad SDK's HTTP client (not in the tree): a request's cache setting.
package com.bytedance.sdk.component.net.http;

public class CacheConfig {
    public boolean noCache;
}
