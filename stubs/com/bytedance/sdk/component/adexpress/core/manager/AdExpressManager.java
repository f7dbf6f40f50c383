// Stand-in for the missing part of the ad SDK: AdExpressManager, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.core.manager;

public class AdExpressManager {
    private static com.bytedance.sdk.component.adexpress.core.manager.AdExpressManager instance;
    public static synchronized com.bytedance.sdk.component.adexpress.core.manager.AdExpressManager getInstance() {
        if (instance == null) {
            instance = new AdExpressManager();
        }
        return instance;
    }
    public com.bytedance.sdk.component.adexpress.core.manager.AdExpressManager getConfig() {
        return null;
    }
    /** The SDK core's render controller; none is registered here, so callers take the screen's own width. */
    public Controller getController() {
        return null;
    }
    public interface Controller {
        int getWidthPx();
    }
    public android.content.Context getContext() {
        return null;
    }
}
