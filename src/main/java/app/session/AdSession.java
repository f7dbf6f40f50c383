package app.session;

import android.os.SystemClock;

/** The ad session of the running app: when its latest ad load started. */
public final class AdSession {
    private static final AdSession INSTANCE = new AdSession();

    private long loadStartTime;

    private AdSession() {
    }

    public static AdSession getInstance() {
        return INSTANCE;
    }

    public void onLoadStart() {
        loadStartTime = SystemClock.elapsedRealtime();
    }
}
