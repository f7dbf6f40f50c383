// Stand-in for the UI thread helper of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiThreadUtils() {
    }

    /** Runs the task now when on the UI thread, else posts it there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void postOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Posts the task on the UI thread after the delay, under the token. */
    public static void runOnUiThreadDelayed(Runnable runnable, Object token, long delayMillis) {
        MAIN.postAtTime(runnable, token, android.os.SystemClock.uptimeMillis() + delayMillis);
    }

    public static void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void removeUiThreadCallbacks(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }
}
