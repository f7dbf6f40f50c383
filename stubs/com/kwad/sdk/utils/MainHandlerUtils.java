// Stand-in for the main-thread handler helper of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class MainHandlerUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandlerUtils() {
    }

    /** Runs the task on the main thread after the delay, tagged with the token. */
    public static void postDelayed(Runnable runnable, Object token, long delayMillis) {
        HANDLER.postAtTime(runnable, token, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }
}
