// Stand-in for the missing part of the ad SDK: LogHelper, which hands out the key-value store where the SDK keeps its
// event-log state.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.openadsdk.ats.SharedPrefsUtils;

public class LogHelper {
    private static final String STORE_NAME = "sdk_log_state";

    public static AdCache getStore() {
        return SharedPrefsUtils.getStore(STORE_NAME);
    }

    public static AdCache getCache() {
        return getStore();
    }

    public static AdCache getInstance() {
        return getStore();
    }
}
