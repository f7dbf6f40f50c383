// Stand-in for the SDK environment of the Kuaishou ad SDK (com.kwad), which is not served: the SDK
// is not a debug build.
package com.kwad.sdk;

public final class SdkEnvironment {
    private static final SdkEnvironment INSTANCE = new SdkEnvironment();

    public static SdkEnvironment getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return false;
    }
}
