// Stand-in for the missing part of the ad SDK: AdExpressManager, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.core.manager;

public class AdExpressManager {
    public static com.bytedance.sdk.component.adexpress.core.manager.AdExpressManager getInstance() {
        return null;
    }
    public com.bytedance.sdk.component.adexpress.core.manager.AdExpressManager getConfig() {
        return null;
    }
    public android.content.Context getContext() {
        return null;
    }
}
