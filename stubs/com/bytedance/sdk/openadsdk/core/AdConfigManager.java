// Stand-in for the ad SDK's config manager (not in the tree): with no SDK server, there is no SDK info.
package com.bytedance.sdk.openadsdk.core;

public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public String getSdkInfo() {
        return null;
    }
}
