package app.cache2;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public final class UiThreadPoster {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadPoster() {
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static void postOnMain(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void postDelayedOnMain(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }
}
