// Stand-in for the thread pool helper of the Kuaishou ad SDK (com.kwad), which is not served: runs
// the task on the SDK's shared pool.
package com.kwad.sdk.utils;

import com.kwad.sdk.core.threads.GlobalThreadPools;

public final class ThreadPool {
    private ThreadPool() {
    }

    public static void execute(Runnable runnable) {
        GlobalThreadPools.getExecutor().execute(runnable);
    }
}
