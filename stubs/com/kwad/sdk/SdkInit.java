// Stand-in for the start check of the Kuaishou ad SDK (com.kwad), which is not served: whether the
// SDK has been started, as its start state tells, and when its start began (never, here).
package com.kwad.sdk;

import com.kwad.sdk.context.SdkState;

public final class SdkInit {
    private static final SdkInit INSTANCE = new SdkInit();

    private SdkInit() {
    }

    public static SdkInit getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return SdkState.getInstance().isReady();
    }

    /** The elapsed-realtime clock when the SDK's start began; 0, as it never starts here. */
    public long getInitStartTime() {
        return 0L;
    }
}
