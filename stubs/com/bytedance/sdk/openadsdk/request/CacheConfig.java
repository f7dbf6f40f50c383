// Stand-in for the ad SDK's web-page cache switches (SDK internal, not served): whether a page's resources are cached
// and whether its requests are recorded.
package com.bytedance.sdk.openadsdk.request;

public class CacheConfig {
    private boolean cacheEnabled;
    private boolean recordEnabled;

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean isRecordEnabled() {
        return recordEnabled;
    }

    public void setRecordEnabled(boolean recordEnabled) {
        this.recordEnabled = recordEnabled;
    }
}
