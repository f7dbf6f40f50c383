// Stand-in for the ad SDK's page-config request callback (SDK internal, not served): handed the config a request
// brought back, with the time it took and when it came.
package com.bytedance.sdk.openadsdk.core.cache.page;

public abstract class BaseRewardPage<T> {
    public abstract void onResponse(T result, long timeConsumed, long responseTime);
}
