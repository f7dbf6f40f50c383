package app.work.executor;

/**
 * A unit of work that {@link TaskExecutor} runs off the main thread.
 */
public abstract class BackgroundTask implements Runnable {
    public abstract void runTask();

    @Override
    public final void run() {
        runTask();
    }
}
