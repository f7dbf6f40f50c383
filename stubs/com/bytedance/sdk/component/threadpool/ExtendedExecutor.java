// Stand-in for the ad SDK's thread-pool interface (not served): the members of a ThreadPoolExecutor that its own pool gives.
package com.bytedance.sdk.component.threadpool;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public interface ExtendedExecutor extends Executor {
    void allowCoreThreadTimeOut(boolean value);

    boolean allowsCoreThreadTimeOut();

    boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException;

    int getActiveCount();

    int getCorePoolSize();

    long getKeepAliveTime(TimeUnit unit);

    int getMaximumPoolSize();

    int getPoolSize();

    BlockingQueue<Runnable> getQueue();

    RejectedExecutionHandler getRejectedExecutionHandler();

    ThreadFactory getThreadFactory();

    boolean isShutdown();

    boolean isTerminated();

    boolean isTerminating();

    void purge();

    boolean remove(Runnable task);

    void setCorePoolSize(int corePoolSize);

    void setKeepAliveTime(long time, TimeUnit unit);

    void setMaximumPoolSize(int maximumPoolSize);

    void setRejectedExecutionHandler(RejectedExecutionHandler handler);

    void setThreadFactory(ThreadFactory threadFactory);

    void shutdown();

    List<Runnable> shutdownNow();

    Future<?> submit(Runnable task);

    <T> Future<T> submit(Runnable task, T result);

    <T> Future<T> submit(Callable<T> task);

    long getCompletedTaskCount();

    int getLargestPoolSize();

    long getTaskCount();

    int prestartAllCoreThreads();

    boolean prestartCoreThread();
}
