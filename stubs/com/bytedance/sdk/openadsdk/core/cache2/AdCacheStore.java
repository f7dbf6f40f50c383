// Stand-in for the ad SDK's ad cache settings (not in the tree): keeps the settings' config object that it is given.
package com.bytedance.sdk.openadsdk.core.cache2;

import org.json.JSONObject;

public class AdCacheStore {
    private static volatile JSONObject config;

    public void update(JSONObject settings) {
        config = settings;
    }
}
