/*
 * Threading helpers: a main-thread Handler, a shared cached thread pool, and runOnMainThread,
 * which runs the action inline on the main thread and posts it otherwise. The pool rethrows task
 * failures after execution, including failures captured inside submitted Futures.
 */
package app.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程相关的工具类
 */
public class ThreadUtils {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**SDK 全局线程池*/
    public static ExecutorService executor = new ThreadPool(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());

    /**
     * 在UI线程执行方法
     */
    public static void runOnMainThread(Runnable action) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            action.run();
        } else {
            // Posting with delay 0 queues the action behind messages already waiting on the main
            // looper, so it runs later, not at once.
            mainHandler.postDelayed(action, 0);
        }
    }

    /**
     * With core size 0, maximum Integer.MAX_VALUE and a SynchronousQueue, each task goes to an
     * idle thread or a new one; idle threads end after 60 seconds.
     */
    public static class ThreadPool extends ThreadPoolExecutor {
        public ThreadPool(int i, int i2, long j, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue) {
            super(i, i2, j, timeUnit, blockingQueue);
        }

        @Override
        public void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            // Tasks passed to submit() are Futures that hold their exception; get() on the
            // finished future unwraps the cause from ExecutionException.
            if (t == null && (r instanceof Future)) {
                Future future = (Future) r;
                if (future.isDone()) {
                    try {
                        future.get();
                    } catch (InterruptedException interruptedException) {
                    } catch (ExecutionException e) {
                        t = e.getCause();
                    }
                }
            }
            if (t != null) {
                // Throwing from afterExecute ends the worker thread with this exception, which
                // reaches the thread's uncaught exception handler.
                throw new RuntimeException(t);
            }
        }
    }
}
