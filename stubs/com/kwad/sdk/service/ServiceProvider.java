// Stand-in for the service registry of the Kuaishou ad SDK (com.kwad), which is not served: the
// SDK registers its services and its context when it starts, which it never does here, so no
// service and no context are found.
package com.kwad.sdk.service;

import android.content.Context;
import android.util.Log;

public final class ServiceProvider {
    private ServiceProvider() {
    }

    /** The registered service of that type; none, as the SDK is not started. */
    public static <T> T get(Class<T> type) {
        return null;
    }

    public static Context getContext() {
        return null;
    }

    public static Context getAppContext() {
        return null;
    }

    /** Reports an exception that the SDK caught; here it is logged. */
    public static void reportSdkCaughtException(Throwable t) {
        Log.w("ServiceProvider", t);
    }
}
