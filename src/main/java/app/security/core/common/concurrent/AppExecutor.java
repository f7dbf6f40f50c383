package app.security.core.common.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the security probes' work on one background thread. */
public final class AppExecutor {
    private static final AppExecutor INSTANCE = new AppExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static AppExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(AsyncTask2 task) {
        executor.execute(task);
    }
}
