// Stand-in for the thread helpers of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        UiThreadUtils.runOnUiThread(runnable);
    }

    /** Posts the task on the UI thread after the delay, under the token. */
    public static void postDelayed(Runnable runnable, Object token, long delayMillis) {
        MAIN.postAtTime(runnable, token, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void postOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void runDelayed(Runnable runnable, Object token, long delayMillis) {
        postDelayed(runnable, token, delayMillis);
    }

    public static String stackTraceOf(Throwable throwable) {
        return android.util.Log.getStackTraceString(throwable);
    }
}
