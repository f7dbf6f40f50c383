// Stand-in for the build switches of the Kuaishou ad SDK (com.kwad), which is not served: the SDK is
// not a debug build here, as the framework's debug switch says, and its components come as plugins
// that the host fetches (not built into the app, nor taken from a path of the app's).
package com.kwad.components.core;

import com.kwad.framework.config.FrameworkConfig;

public final class SdkConfig {
    public static final boolean isDebug = FrameworkConfig.isDebug;
    public static final boolean loadDirectly = false;
    public static final boolean usePluginPath = false;

    private SdkConfig() {
    }
}
