// Stand-in for the shared thread pools of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.core.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GlobalThreadPools {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private GlobalThreadPools() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
