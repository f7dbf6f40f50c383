// Stand-in for the missing part of the ad SDK: PageConfig, a plain holder with the members AdModel uses.
package com.bytedance.sdk.openadsdk.core.settings;

public class PageConfig {
    private int layoutType;
    private int maxCount;
    private int pageSize;
    private int timeout;
    private int pageOffset;

    public int getLayoutType() {
        return layoutType;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getPageOffset() {
        return pageOffset;
    }
}
