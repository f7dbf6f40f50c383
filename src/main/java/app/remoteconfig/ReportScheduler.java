package app.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import app.stats.cache.EventCacheManager;

/**
 * Uploads the cached analytics events once a minute while started.
 */
public final class ReportScheduler {
    static final long INTERVAL_MILLIS = 60_000L;
    private static final ReportScheduler INSTANCE = new ReportScheduler();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            EventCacheManager.getInstance().startUpload();
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    private ReportScheduler() {
    }

    public static ReportScheduler getInstance() {
        return INSTANCE;
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, INTERVAL_MILLIS);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
