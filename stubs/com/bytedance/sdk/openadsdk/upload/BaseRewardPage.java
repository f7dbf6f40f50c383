// Stand-in for the missing part of the ad SDK: BaseRewardPage, an image request (its url, fallback url and cache key),
// with the members the tree's files use.
package com.bytedance.sdk.openadsdk.upload;

public class BaseRewardPage {
    public Object fallbackUrl;
    public Object url;
    public String cacheKey;

    public BaseRewardPage() {
    }

    public BaseRewardPage(String url, String cacheKey) {
        this.url = url;
        this.cacheKey = cacheKey;
    }
}
