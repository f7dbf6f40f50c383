// Stand-in for the start state of the Kuaishou ad SDK (com.kwad), which is not served: the SDK is
// never started here, so it is never ready.
package com.kwad.sdk.context;

public final class SdkState {
    private static final SdkState INSTANCE = new SdkState();

    private SdkState() {
    }

    public static SdkState getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return false;
    }
}
