/*
 * Runs tasks on a thread pool that grows and shrinks its core size with queue depth, but only
 * while ThreadHelper reports dynamic core sizing as enabled. On each execute, the core size may
 * rise by up to four threads, capped at ThreadHelper.maxCorePoolSize, when the queue holds at
 * least twice the current core size. After each task, the core size returns to ExecutorHolder's
 * default once the queue is empty. Tasks pass through BaseThreadPool's dispatch, which tags them
 * with state 2. The static hasIdleCapacity check reads the shared background executor, and
 * CachedThreadPool uses it to decide whether to offload work there.
 */
package com.bytedance.sdk.component.threadpool;

import com.bytedance.sdk.component.threadpool.ExecutorHolder;
import com.bytedance.sdk.component.threadpool.ThreadHelper;
import com.bytedance.sdk.component.threadpool2.PriorityRunnable;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class AdaptiveThreadPool extends BaseThreadPool {
    private ScheduledFuture<?> cleanupFuture;

    @Override
    public int getPriority() {
        // BaseThreadPool.dispatch stores this value on each task through setState before queuing
        // it here.
        return 2;
    }

    public AdaptiveThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }


    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (!ThreadHelper.isDynamicCoreSizeEnabled()) {
            return;
        }
        // 回退到ExecutorHolder设定的corePoolSize
        adjustCorePoolSize();
    }

    private void adjustCorePoolSize() {
        BlockingQueue<Runnable> queue = getQueue();
        ExecutorHolder holder = ExecutorHolder.instance;
        int corePoolSize = holder.getDefaultCorePoolSize();
        // The pool shrinks only once the queue is drained, so a burst that is still waiting keeps
        // the enlarged core; a null queue skips the reset.
        if (getCorePoolSize() != corePoolSize && queue != null && queue.size() == 0) {
            setCorePoolSize(corePoolSize);
        }
    }

    /**
     * Reports whether the background executor can take extra work: its queue must be empty, it
     * must not be shut down, at least two core slots must be free, and
     * PriorityRunnable.runningCount must stay below half its core size. Example: core size 8 with
     * 5 active passes the slot test (5 < 7) and then needs a runningCount of 3 or less (below 4).
     */
    public static boolean hasIdleCapacity() {
        ExecutorHolder holder = ExecutorHolder.instance;
        ThreadPoolExecutor nt = holder.getBackgroundExecutor();
        BlockingQueue<Runnable> queue = nt.getQueue();
        if (queue.size() > 0) {
            return false;
        }
        if (nt.isShutdown() || nt.isTerminated()) {
            return false;
        }
        final int activeCount = nt.getActiveCount();
        final int poolSize = nt.getCorePoolSize();
        // With a core size of 1 this test is always true, so such an executor never reports
        // capacity.
        if (activeCount >= poolSize - 1) {
            return false;
        }
        //等待线程数多于半数，不适合进行后台任务
        return PriorityRunnable.runningCount.get() < (poolSize / 2);
    }

    /**
     * Example: core 6, max 16, queue of 12 or more gives a new size of 10; core 14 grows only to
     * 16; at core 16, act equals expand and nothing changes. Returns whether the size was set.
     */
    private boolean growCorePoolSize() {
        BlockingQueue<Runnable> queue = getQueue();
        int act = getCorePoolSize();
        int maxPoolSize = ThreadHelper.maxCorePoolSize;
        int expand = act + 4;
        expand = Math.min(expand, maxPoolSize);
        if (act < expand && (queue != null && queue.size() >= act * 2)) {
            try {
                setCorePoolSize(expand);
                return true;
            } catch (Exception e) {
                LogUtils.error(oo0oOoOO.oo0oOoOO(new byte[]{}, 95), e.getMessage());
            }
        }
        return false;
    }

    @Override
    public void execute(final Runnable command) {
        if (ThreadHelper.isDynamicCoreSizeEnabled()) {
            // 自动扩充内核线程池
            growCorePoolSize();
        }
        // The resize happens before queuing, so ThreadPoolExecutor can start the extra core
        // threads for the backlog already waiting.
        super.execute(command);
    }

    public void cancelCleanup() {
        // Cancels with interruption when a future is held; with a null future there is nothing to
        // do.
        if (cleanupFuture != null) {
            cleanupFuture.cancel(true);
        }
    }

    /**
     * After the base hook runs, this tries to keep both the work and the pool alive. A command is
     * offered straight onto the queue, bypassing thread creation. A null command, as from a failed
     * resize, disables ThreadHelper instead. Either way, core threads are kept from timing out.
     * The error is rethrown only when the offer returns false or throws before success is set.
     */
    @Override
    public void onOutOfMemory(Runnable command, OutOfMemoryError e) {
        super.onOutOfMemory(command, e);
        boolean success = false;
        try {
            // 无任务提交，允许核心线程空间，保护线程池不被销毁
            if (command != null) {
                success = getQueue().offer(command);
            } else {
                success = true;
                ThreadHelper.setEnabled(false);
            }
            allowCoreThreadTimeOut(false);
        } catch (Throwable t) {
            // no op
        }
        if (!success) {
            throw e;
        }
    }


    @Override
    public boolean isSaturated() {
        final BlockingQueue<Runnable> queue = getQueue();
        // The pool counts as saturated once the backlog exceeds twice the core size, e.g. more
        // than 16 queued with core size 8.
        return queue != null && queue.size() > getCorePoolSize() * 2;
    }
}
