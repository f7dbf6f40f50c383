// Stand-in for the ad SDK's core (SDK internal, not served): answers the values that the live plug-in asks for by key.
// The live plug-in and the values it is handed are not rebuilt: no key has a value here.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.query.QueryKey;

public class SdkCore {
    private static final SdkCore INSTANCE = new SdkCore();

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    public Object resolve(QueryKey key) {
        return null;
    }
}
