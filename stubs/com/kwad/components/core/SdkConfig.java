// Stand-in for the build switches of the Kuaishou ad SDK (com.kwad), which is not served: the SDK is
// not a debug build here, as the framework's debug switch says.
package com.kwad.components.core;

import com.kwad.framework.config.FrameworkConfig;

public final class SdkConfig {
    public static final boolean isDebug = FrameworkConfig.isDebug;

    private SdkConfig() {
    }
}
