package app.security.core.common.concurrent;

/** A piece of work for {@link AppExecutor}. */
public abstract class AsyncTask2 implements Runnable {
}
