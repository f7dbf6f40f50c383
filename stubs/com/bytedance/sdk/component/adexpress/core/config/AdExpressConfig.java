// Stand-in for the ad SDK's template-layer settings (not served): the sizes of the two web-view pools.
package com.bytedance.sdk.component.adexpress.core.config;

public class AdExpressConfig {
    private final int primaryPoolSize;
    private final int secondaryPoolSize;

    public AdExpressConfig(int primaryPoolSize, int secondaryPoolSize) {
        this.primaryPoolSize = primaryPoolSize;
        this.secondaryPoolSize = secondaryPoolSize;
    }

    public int getPrimaryPoolSize() {
        return primaryPoolSize;
    }

    public int getSecondaryPoolSize() {
        return secondaryPoolSize;
    }
}
