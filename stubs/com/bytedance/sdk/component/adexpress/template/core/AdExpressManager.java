// Stand-in for the missing part of the ad SDK: AdExpressManager, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.template.core;

public class AdExpressManager {
    public static com.bytedance.sdk.component.adexpress.template.core.AdExpressManager getInstance() {
        return null;
    }
    public com.bytedance.sdk.component.adexpress.template.core.AdExpressManager getNetworkProvider() {
        return null;
    }
    public com.bytedance.sdk.component.cache2.CacheDownloader newDownloader() {
        return null;
    }
    public com.bytedance.sdk.component.adexpress.template.core.AdExpressManager getProgressListener() {
        return null;
    }
    public void onProgress(int p0) {
    }
}
