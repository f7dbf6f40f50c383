// Stand-in for the missing part of the ad SDK: AdExpressManager, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.core.config;

public class AdExpressManager {
    private static com.bytedance.sdk.component.adexpress.core.config.AdExpressManager instance;
    public static synchronized com.bytedance.sdk.component.adexpress.core.config.AdExpressManager getInstance() {
        if (instance == null) {
            instance = new AdExpressManager();
        }
        return instance;
    }
    public com.bytedance.sdk.component.adexpress.core.config.AdExpressManager getCurrent() {
        return null;
    }
    public com.bytedance.sdk.component.adexpress.core.config.AdExpressManager getHandler() {
        return null;
    }
    public void post(Runnable p0) {
    }

    private AdExpressConfig config;

    public AdExpressConfig getConfig() {
        return config;
    }
}
