// Stand-in for the task base of the Kuaishou ad SDK (com.kwad), which is not served: a runnable
// whose work, doTask(), reports what it throws instead of ending the thread.
package com.kwad.sdk.utils;

import com.kwad.sdk.service.ServiceProvider;

public abstract class AsyncTask2 implements Runnable {
    public abstract void doTask();

    @Override
    public final void run() {
        try {
            doTask();
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }
}
