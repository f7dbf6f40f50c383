/*
 * Wraps its queue in WrappedBlockingQueue and its thread factory in a level-2
 * PriorityThreadFactory. When ExecutorHolder enables compat mode, it also registers itself with
 * PoolRegistry and lets idle core threads time out. In compat mode, execute and the three submit
 * methods catch OutOfMemoryError and retry on a fallback executor, looked up from PoolRegistry by
 * this pool's queue key; they rethrow when no fallback exists. shutdown, shutdownNow and
 * finalization unregister the pool.
 */
package com.bytedance.sdk.component.threadpool.compat;

import com.bytedance.sdk.component.threadpool.ExecutorHolder;
import com.bytedance.sdk.component.threadpool.PoolRegistry;
import com.bytedance.sdk.component.threadpool2.PriorityThreadFactory;
import com.bytedance.sdk.component.threadpool.core.WrappedBlockingQueue;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class FallbackThreadPool extends CompatThreadPoolExecutor {

    public FallbackThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new WrappedBlockingQueue(workQueue), new PriorityThreadFactory(threadFactory, 2));
        configureThreads();
    }

    public FallbackThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new WrappedBlockingQueue(workQueue), new PriorityThreadFactory(threadFactory, 2), handler);
        configureThreads();
    }

    private ExecutorService getFallbackExecutor() {
        PoolRegistry holder = PoolRegistry.instance;
        // The key comes from the wrapped queue that getQueue returns, so the lookup depends on the
        // queue object this pool was built with.
        String key = holder.getQueueKey(getQueue());
        return holder.getFallbackExecutor(oo0oOoOO.oo0oOoOO(new byte[]{}, 152), key);
    }

    private void configureThreads() {
        if (!ExecutorHolder.instance.isCompatEnabled()) {
            return;
        }
        // Skipped when core timeout is already on. Otherwise keep-alive is cut to at most 20
        // seconds first, since ThreadPoolExecutor refuses core timeout with a zero keep-alive.
        if (!allowsCoreThreadTimeOut()) {
            setKeepAliveTime(clampKeepAlive(20), TimeUnit.SECONDS);
            try {
                // Calls the superclass directly because this class's own allowCoreThreadTimeOut
                // ignores every call.
                super.allowCoreThreadTimeOut(true);
            } catch (Throwable t) {
                // no op
            }
        }
        PoolRegistry.instance.register(this);
    }

    /**
     * Example: a current keep-alive of 60 s gives 20, one of 5 s gives 5, and the 3 ms pool in
     * ExecutorAsyncTask reads as 0 s and gives 1.
     */
    private long clampKeepAlive(long keepAliveSeconds) {
        long limit = getKeepAliveTime(TimeUnit.SECONDS);
        keepAliveSeconds = Math.min(keepAliveSeconds, limit);
        return keepAliveSeconds > 1 ? keepAliveSeconds : 1;

    }

    /**
     * Ignores all callers, so only configureThreads, through super, turns core timeout on.
     */
    @Override
    public void allowCoreThreadTimeOut(boolean value) {
    }

    @Override
    public void execute(Runnable command) {
        if (ExecutorHolder.instance.isCompatEnabled()) {
            try {
                super.execute(command);
            } catch (OutOfMemoryError e) {
                // Only OutOfMemoryError, as when no new thread can be created, is redirected;
                // other throwables propagate unchanged.
                ExecutorService backup = getFallbackExecutor();
                if (backup != null) {
                    backup.execute(command);
                } else {
                    throw e;
                }
            }
        } else {
            super.execute(command);
        }
    }

    @Override
    public void finalize() {
        // Shuts the pool down when it is garbage-collected, then unregisters it; shutdown already
        // unregisters, so the call runs twice.
        super.finalize();
        // 线程池在GC 的时候下线
        shutdown();
        PoolRegistry.instance.unregister(this);
    }

    @Override
    public void setThreadFactory(ThreadFactory threadFactory) {
        // Rewraps any replacement factory so new threads keep the level-2 PriorityThreadFactory.
        super.setThreadFactory(new PriorityThreadFactory(threadFactory, 2));
    }

    @Override
    public void shutdown() {
        super.shutdown();
        PoolRegistry.instance.unregister(this);
    }

    @Override
    public List shutdownNow() {
        // Unregisters before stopping, unlike shutdown, which unregisters afterwards.
        PoolRegistry.instance.unregister(this);
        return super.shutdownNow();
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        // Uses the same OOM fallback as execute; the Future then comes from the fallback executor.
        if (ExecutorHolder.instance.isCompatEnabled()) {
            try {
                return super.submit(task);
            } catch (OutOfMemoryError e) {
                ExecutorService backup = getFallbackExecutor();
                if (backup != null) {
                    return backup.submit(task);
                } else {
                    throw e;
                }
            }
        } else {
            return super.submit(task);
        }
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        if (ExecutorHolder.instance.isCompatEnabled()) {
            try {
                return super.submit(task, result);
            } catch (OutOfMemoryError e) {
                ExecutorService backup = getFallbackExecutor();
                if (backup != null) {
                    return backup.submit(task, result);
                } else {
                    throw e;
                }
            }
        } else {
            return super.submit(task, result);
        }
    }

    @Override
    public Future submit(Runnable task) {
        if (ExecutorHolder.instance.isCompatEnabled()) {
            try {
                return super.submit(task);
            } catch (OutOfMemoryError e) {
                ExecutorService backup = getFallbackExecutor();
                if (backup != null) {
                    return backup.submit(task);
                } else {
                    throw e;
                }
            }
        } else {
            return super.submit(task);
        }
    }


}
