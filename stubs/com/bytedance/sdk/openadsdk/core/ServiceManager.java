// Stand-in for the ad SDK's service manager (not in the tree): the log-file client is a plugin service that is not loaded here, so there is none.
package com.bytedance.sdk.openadsdk.core;

import oOoOoOO.logging.client.core.api.AdListener;

public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public AdListener getLogger() {
        return null;
    }
}
