/*
 * Funnels every execute call through dispatch, which wraps plain Runnables in PriorityRunnable,
 * marks them enqueued and tags them with the subclass's getPriority value. When ExecutorHolder
 * enables background dispatch and this pool is busy, the task goes to the shared scheduled
 * executor with state 3 instead. Out-of-memory errors from queuing or resizing are routed to
 * onOutOfMemory, which subclasses extend to recover the task or keep the pool alive.
 */
package com.bytedance.sdk.component.threadpool;

import com.bytedance.sdk.component.threadpool.ExecutorHolder;
import com.bytedance.sdk.component.threadpool.ThreadHelper;
import com.bytedance.sdk.component.threadpool.compat.CompatThreadPoolExecutor;
import com.bytedance.sdk.component.threadpool2.PriorityRunnable;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public abstract class BaseThreadPool extends ThreadPoolExecutor {

    public BaseThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory) {
        // Uses CompatThreadPoolExecutor's default rejection handler.
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, CompatThreadPoolExecutor.defaultHandler);
    }

    public BaseThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }


    private void dispatch(Runnable command) {
        try {
            PriorityRunnable r;
            if (command instanceof PriorityRunnable) {
                r = (PriorityRunnable) command;
            } else {
                r = new PriorityRunnable(command);
            }
            r.markEnqueued();
            ExecutorHolder holder = ExecutorHolder.instance;
            // Busy means every core thread is active or tasks are already waiting; e.g. core 4
            // with 4 active reroutes the task even with an empty queue.
            if (holder.isBackgroundDispatchEnabled() && (getCorePoolSize() <= getActiveCount() || getQueue().size() > 0)) {
                LogUtils.info(oo0oOoOO.oo0oOoOO(new byte[]{}, 245),
                        oo0oOoOO.oo0oOoOO(new byte[]{}, 123).concat(String.valueOf(command)));
                // State 3 marks tasks run on the scheduled executor, distinct from the pool states
                // 0, 1 and 2 returned by getPriority here and in CachedThreadPool and
                // AdaptiveThreadPool.
                r.setState(3);
                holder.getScheduledExecutor().submit(r);
                return;
            }
            r.setState(getPriority());
            super.execute(r);
        } catch (OutOfMemoryError e) {
            // In debug mode an OOM also disables ThreadHelper before the hook runs; the original
            // command, not the wrapper, is passed to onOutOfMemory.
            boolean debug = ExecutorHolder.instance.isDebug();
            if (debug) {
                ThreadHelper.setEnabled(false);
            }
            onOutOfMemory(command, e);
        }
    }

    @Override
    public void execute(Runnable command) {
        dispatch(command);
    }

    /**
     * Logs any exception from the resize, such as one for an invalid size, instead of throwing it,
     * and hands an OOM from starting threads to onOutOfMemory with no command.
     */
    @Override
    public void setCorePoolSize(int corePoolSize) {
        try {
            super.setCorePoolSize(corePoolSize);
        } catch (Exception e) {
            LogUtils.error(oo0oOoOO.oo0oOoOO(new byte[]{}, 163), e.getMessage());
        } catch (OutOfMemoryError e) {
            onOutOfMemory(null, e);
        }
    }

    /**
     * 提交到此线程池的任务所设置的状态值
     */
    public int getPriority() {
        return 0;
    }

    /**
     * 为true 表示可由后台线程池处理此任务
     */
    public boolean isSaturated() {
        return false;
    }

    /**
     * The base hook only switches PriorityRunnable into debug mode; both overrides call it first.
     */
    public void onOutOfMemory(Runnable command, OutOfMemoryError e) {
        PriorityRunnable.debugMode = true;
    }
}
