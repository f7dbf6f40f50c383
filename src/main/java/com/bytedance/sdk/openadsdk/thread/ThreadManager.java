/*
 * Process-wide holder for a background Handler thread and a lazily built thread pool. post queues
 * work on the handler's looper, and getExecutor builds the default pool on first use. setExecutor
 * swaps in a caller's pool and gives the old pool to a task on the new one, which waits for the
 * old pool to drain before shutting it down.
 */
package com.bytedance.sdk.openadsdk.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.sdk.openadsdk.api.ErrorReporter;
import com.guard.strings.codec.EncodedStrings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import shield.runtime.text.codec.impl.StringDecoder;

public final class ThreadManager {
    private static volatile ThreadManager instance;
    private volatile ThreadPoolExecutor executor = null;
    private final Handler handler;

    private ThreadManager() {
        // The thread is started before getLooper is called, because getLooper returns null for a
        // thread that is not alive.
        final HandlerThread handlerThread = new HandlerThread(EncodedStrings.decode(new byte[]{}, 66));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        if (executor == null) {
            // Three core threads, no practical upper bound, and a SynchronousQueue that holds no
            // tasks, so each submission that finds no idle thread starts a new one; idle threads,
            // core ones included, exit after 1000 ms.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(3, Integer.MAX_VALUE, 1000L, TimeUnit.MILLISECONDS, new SynchronousQueue<Runnable>());
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            executor = threadPoolExecutor;
        }
        return executor;
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(final Runnable runnable) {
        if (runnable != null) {
            try {
                // Null runnables are ignored, and a Throwable from post is reported instead of
                // reaching the caller.
                handler.post(runnable);
            } catch (Throwable th2) {
                ErrorReporter.report(th2);
            }
        }
    }

    public void setExecutor(ThreadPoolExecutor threadPoolExecutor) {
        // A null pool is ignored and the current pool stays in place.
        if (threadPoolExecutor == null) {
            return;
        }
        if (this.executor != null) {
            ErrorReporter.log(EncodedStrings.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 48));
            // The drain task runs on the new pool, so the caller's thread never blocks on the old
            // pool's work.
            shutdownGracefully(threadPoolExecutor, this.executor);
        }
        this.executor = threadPoolExecutor;
    }

    /**
     * 优雅地关闭线程池，在当前线程池的任务全部执行完成之后，再将老的线程池的线程关闭
     *
     * @param newExecutor 新的线程池
     * @param oldExecutor 老的线程池
     */
    private void shutdownGracefully(final ExecutorService newExecutor, final ThreadPoolExecutor oldExecutor) {
        newExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (oldExecutor == null) {
                    return;
                }
                try {
                    // A 1 ms keep-alive with core timeout enabled lets the old pool's idle threads
                    // exit almost at once.
                    oldExecutor.setKeepAliveTime(1, TimeUnit.MILLISECONDS);
                    oldExecutor.allowCoreThreadTimeOut(true);
                    // Polls every 100 ms until the old pool has nothing queued and nothing active;
                    // interrupts are ignored, so the wait goes on.
                    do {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException ex) {
                            // Ignore
                        }
                    } while (oldExecutor.getQueue().size() > 0 || oldExecutor.getActiveCount() != 0);

                    oldExecutor.shutdown();
                } catch (Throwable th2) {
                    // Ignore
                }
            }
        });
    }

}
