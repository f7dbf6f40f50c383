/*
 * Runs tasks on a SynchronousQueue pool, so each task needs a free or new thread, and prefers
 * offloading work to the shared background executor. execute first asks
 * AdaptiveThreadPool.hasIdleCapacity and, if there is room, sends the task there. Otherwise the
 * task runs here, unless every allowed thread is busy, in which case it also goes to the
 * background executor. After each task, a finishing thread may pull waiting tasks from the
 * background executor's queue and run them inline; drainingCount limits how many threads do this
 * at once.
 */
package com.bytedance.sdk.component.threadpool;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.threadpool.ExecutorHolder;
import com.bytedance.sdk.component.threadpool2.PriorityRunnable;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CachedThreadPool extends BaseThreadPool {
    /**
     * Number of threads currently draining the background queue inside afterExecute.
     */
    private AtomicInteger drainingCount = new AtomicInteger(0);

    public CachedThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new SynchronousQueue(), threadFactory);
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        ExecutorHolder holder = ExecutorHolder.instance;
        ThreadPoolExecutor nt = holder.getBackgroundExecutor();
        BlockingQueue<Runnable> queue = nt.getQueue();
        if (queue.size() == 0) {
            return;
        }
        final int poolSize = getMaximumPoolSize();
        // Example: max 16 and core 2 give a limit of max(2, 4) = 4 draining threads.
        int minSubtraction = Math.max(getCorePoolSize(), poolSize / 4);
        if (drainingCount.get() >= minSubtraction) {
            return;
        }

        try {
            drainingCount.getAndIncrement();
            // Draining continues only while fewer than half the maximum threads are active, e.g.
            // fewer than 8 of 16.
            final int decrement = poolSize / 2;
            int activeCount = getActiveCount();
            while (activeCount < decrement && !isShutdown() && !isTerminated() && !isTerminating()) {
                Runnable o = queue.poll();
                if (o == null) {
                    break;
                }
                if (o instanceof PriorityRunnable) {
                    PriorityRunnable r2 = (PriorityRunnable) o;
                    // Retags the task taken from the background queue with this pool's state 1 and
                    // a fresh enqueue mark before running it on the current thread.
                    r2.setState(getPriority());
                    r2.markEnqueued();
                }
                // An exception thrown by the task leaves the loop, and the finally block still
                // releases the draining slot.
                o.run();
                activeCount = getActiveCount();
            }
        } finally {
            drainingCount.getAndDecrement();
        }
    }

    @Override
    public void execute(Runnable command) {
        // BackgroundRunnable tasks skip the offload check, so an already wrapped task is not sent
        // to the background executor again.
        if (command instanceof BackgroundRunnable) {
            super.execute(command);
            return;
        }
        if (!dispatch(command)) {
            if (isSaturated()) {
                // A PriorityRunnable is sent as is with counting turned off; any other task is
                // wrapped in BackgroundRunnable first.
                if (command instanceof PriorityRunnable) {
                    ((PriorityRunnable) command).setCountable(false);
                } else {
                    command = new BackgroundRunnable(command);
                }
                ExecutorHolder.instance.getBackgroundExecutor().execute(command);
            } else {
                super.execute(command);
            }
        }
    }

    @Override
    public void onOutOfMemory(Runnable command, OutOfMemoryError e) {
        super.onOutOfMemory(command, e);
        if (command != null) {
            if (command instanceof PriorityRunnable) {
                ((PriorityRunnable) command).setCountable(false);
            } else {
                command = new BackgroundRunnable(command);
            }
            ExecutorHolder.instance.getBackgroundExecutor().execute(command);
        }
        try {
            allowCoreThreadTimeOut(false);
        } catch (Exception e2) {
            LogUtils.warn(OO.oo0oOoOO(new byte[]{}, 7), e2);
        }
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean isSaturated() {
        // With a SynchronousQueue no task waits, so saturation is judged by threads: all
        // maximumPoolSize threads are active.
        return getActiveCount() >= getMaximumPoolSize();
    }

    private boolean dispatch(Runnable r) {
        // Returns false when the background executor lacks room or a PriorityRunnable reports it
        // cannot run, so execute falls back to this pool.
        if (AdaptiveThreadPool.hasIdleCapacity()) {
            // 放到后台线程执行，不受前台影响
            if (r instanceof PriorityRunnable) {
                PriorityRunnable pr = (PriorityRunnable) r;
                if (!pr.isCanRun()) {
                    return false;
                }
            } else {
                r = new BackgroundRunnable(r);
            }
            // Adds the task to PriorityRunnable.runningCount, which hasIdleCapacity compares
            // against half the background core size.
            PriorityRunnable.runningCount.incrementAndGet();
            ((PriorityRunnable) r).setCountable(false);
            ExecutorHolder holder = ExecutorHolder.instance;
            holder.getBackgroundExecutor().execute(r);
            return true;
        }
        return false;
    }
}
