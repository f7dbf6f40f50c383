package app.sdk.core.common.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background executor for short I/O work.
 */
public final class AppExecutor implements Executor {
    private static final AppExecutor INSTANCE = new AppExecutor();

    private final ExecutorService io = Executors.newCachedThreadPool();

    private AppExecutor() {
    }

    public static AppExecutor getInstance() {
        return INSTANCE;
    }

    public Executor getIoExecutor() {
        return io;
    }

    @Override
    public void execute(Runnable command) {
        io.execute(command);
    }
}
