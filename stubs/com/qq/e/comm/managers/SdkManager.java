// Stand-in for the SDK manager of the GDT ad SDK (com.qq.e), which is not served: the SDK's
// state (app id, started or not), its plugin and its worker threads. The SDK is never started
// here, so the ad classes of the tree report that it is not ready.
package com.qq.e.comm.managers;

import com.qq.e.comm.managers.plugin.PluginManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SdkManager {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final SdkManager INSTANCE = new SdkManager();

    private final PluginManager pluginManager = new PluginManager();

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /** Whether the SDK was started; never, here. */
    public boolean isInitialized() {
        return false;
    }

    /** The app id that the SDK was started with; none, here. */
    public String getAppId() {
        return null;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
