/*
 * Wraps a task for ControlledThreadPool so it can be ordered, timed and reported. Ordering defers
 * to the wrapped tasks only when they are comparable. run raises the thread priority for a
 * NamedRunnable, runs the task, restores the priority and then tells the pool. Only when slow
 * recording is enabled does it measure wait and run times and send a report. setState keeps a
 * previous state, and isSlow uses it to pick a wait threshold.
 */
package com.bytedance.sdk.component.threadpool2;

import com.bytedance.sdk.component.monitor.SlowTaskReporter;
import com.bytedance.sdk.component.threadpool.ExecutorHolder;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.threadpool.ThreadHelper;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.text.codec.runtime.StringDecoder;

import java.util.concurrent.atomic.AtomicInteger;

import strings.codec.cipher.runtime.support.ByteStringDecoder;

import org.json.JSONObject;

public class PriorityRunnable implements Comparable, Runnable {

    public static boolean debugMode = false;

    /**
     * Shared by all instances; run decrements it for tasks that are not countable and are in state
     * 2.
     */
    public static final AtomicInteger runningCount = new AtomicInteger(0);

    /**
     * Milliseconds from creation until markEnqueued; stays 0 if markEnqueued is never called.
     */
    private long queueTime;

    private boolean countable = true;

    private boolean canRun = true;

    private final long createTime = System.currentTimeMillis();

    public final Runnable runnable;

    private int state = 0;

    // 上一个状态
    private int previousState = 0;

    private ControlledThreadPool callback;

    public int getState() {
        return state;
    }

    /**
     * run always passes false here.
     */
    private void notifyCallback(boolean isSlowTask) {
        if (callback != null) {
            callback.runQueuedTask(this, isSlowTask);
        }
    }

    public PriorityRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * Compares only when one wrapped class is assignable from the other and both are Comparable.
     * Otherwise it returns 0, so two unrelated task classes count as equal.
     */
    public int compareRunnable(PriorityRunnable o) {
        Runnable runnable1 = this.runnable;
        Runnable runnable2 = o.runnable;
        if (runnable1.getClass().isAssignableFrom(runnable2.getClass()) || runnable2.getClass().isAssignableFrom(runnable1.getClass())) {
            if ((runnable1 instanceof Comparable) && (runnable2 instanceof Comparable)) {
                return ((Comparable) runnable1).compareTo(runnable2);
            }
        }
        return 0;
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException if o is not a PriorityRunnable.
        return this.compareRunnable((PriorityRunnable) o);
    }

    public void markEnqueued() {
        // Example: created at 1000 ms and enqueued at 1040 ms gives 40.
        queueTime = System.currentTimeMillis() - createTime;
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        int priority = thread.getPriority();
        int runPriority = priority;
        NamedRunnable namedRunnable = null;
        if (runnable instanceof NamedRunnable) {
            namedRunnable = (NamedRunnable) runnable;
            // Capped at 10, Thread.MAX_PRIORITY. A value below 1 makes setPriority throw, which is
            // logged, and the old priority stays.
            int newPriority = Math.min(namedRunnable.getPriority(), 10);
            try {
                thread.setPriority(newPriority);
                runPriority = newPriority;
            } catch (Throwable e) {
                LogUtils.logThrowable(StringDecoder.decode(new byte[]{}, 162), e);
            }
        }
        ExecutorHolder executorHolder = ExecutorHolder.INSTANCE;
        boolean enableSlowRecord = executorHolder.isSlowRecordEnabled();

        long waitTime = 0;
        int activeCount = 0;
        int activeCount2 = 0;
        long runStartTime = 0;

        if (enableSlowRecord) {
            activeCount = executorHolder.getCoreExecutor().getActiveCount();
            activeCount2 = executorHolder.getCommonExecutor().getActiveCount();
            runStartTime = System.currentTimeMillis();
            // Time since enqueue: with createTime 1000, queueTime 40 and start 1300, waitTime is
            // 260.
            waitTime = runStartTime - queueTime - createTime;
        }

        runnable.run();
        long runEndTime = System.currentTimeMillis();
        // When recording is off, runStartTime is 0 and runTime is meaningless, but it is only read
        // after the check below returns.
        long runTime = runEndTime - runStartTime;

        if (!countable && (state == 2)) {
            runningCount.decrementAndGet();
        }
        try {
            // Pool threads are reused, so the raised priority must not carry over to the next
            // task.
            thread.setPriority(priority);
        } catch (Throwable e) {
            LogUtils.logThrowable(ByteStringDecoder.decode(new byte[]{}, 200), e);
        }

        // The pool is notified before any slow report is built, so reporting does not delay it.
        notifyCallback(false);

        if (!enableSlowRecord) {
            return;
        }
        // Slow if the wait passes the threshold isSlow picks, or the run passes the slow-run
        // threshold.
        if (isSlow(waitTime) || runTime > ExecutorHolder.INSTANCE.getSlowRunThreshold()) {
            SlowTaskReporter reporter = AutoService.get(SlowTaskReporter.class);
            // With no reporter registered, it logs and skips the report.
            if (reporter == null) {
                LogUtils.logMessage(ByteStringDecoder.decode(new byte[]{}, 131), ByteStringDecoder.decode(new byte[]{}, 255));
                return;
            }

            String name = (namedRunnable != null) ? namedRunnable.getName() : runnable.getClass().getName();
            reportSlowTask(waitTime, runTime, name, runPriority, activeCount, activeCount2, reporter);
        }
    }

    public void setCallback(ControlledThreadPool controlledThreadPool) {
        this.callback = controlledThreadPool;
    }

    public PriorityRunnable(Runnable runnable, ControlledThreadPool controlledThreadPool) {
        this.runnable = runnable;
        this.callback = controlledThreadPool;
    }

    public void setCanRun(boolean canRun) {
        this.canRun = canRun;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    private boolean isSlow(long cost) {
        // A task whose previous state is 1 is judged against the delayed-wait threshold; every
        // other task uses the normal wait threshold.
        if (previousState == 1) {
            return cost > ExecutorHolder.INSTANCE.getDelayedWaitThreshold();
        }

        return cost > ExecutorHolder.INSTANCE.getWaitThreshold();
    }

    public boolean isCanRun() {
        return canRun;
    }

    public void setCountable(boolean countable) {
        this.countable = countable;
    }

    /**
     * Leaving state 0 records the new state as previous too. Example: 0 to 1 gives previous 1,
     * then 1 to 2 keeps previous 1. A direct 0 to 2 gives previous 2, so the normal threshold
     * applies.
     */
    public void setState(int state) {

        if (this.state == 0) {
            previousState = state;
        } else {
            previousState = this.state;
        }
        this.state = state;
    }

    private void reportSlowTask(long waitTime, long runTime, String name, int priority, int coreActiveCount, int commonActiveCount, SlowTaskReporter reporter) {
        // If a put fails, the exception is swallowed and the report is still sent with the fields
        // added before it.
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, 246), createTime);
            // Records whether the wrapped task is itself a PriorityRunnable, which shows a nested
            // wrap.
            params.put(StringDecoder.decode(new byte[]{}, 62), (runnable instanceof PriorityRunnable));
            params.put(StringDecoder.decode(new byte[]{}, 90), debugMode);

            params.put(ByteStringDecoder.decode(new byte[]{}, 5), waitTime);
            params.put(ByteStringDecoder.decode(new byte[]{}, 235), priority);
            params.put(ByteStringDecoder.decode(new byte[]{}, 58), queueTime);
            params.put(StringDecoder.decode(new byte[]{}, 12), state);
            params.put(StringDecoder.decode(new byte[]{}, 18), previousState);
            params.put(ByteStringDecoder.decode(new byte[]{}, 17), runTime);
            params.put(ByteStringDecoder.decode(new byte[]{}, 32), name);

            params.put(StringDecoder.decode(new byte[]{}, 31), Thread.currentThread().getName());

            ExecutorHolder executorHolder = ExecutorHolder.INSTANCE;
            params.put(ByteStringDecoder.decode(new byte[]{}, 7), coreActiveCount);
            params.put(ByteStringDecoder.decode(new byte[]{}, 242), commonActiveCount);
            params.put(StringDecoder.decode(new byte[]{}, 5), executorHolder.getExecutorStats());
            params.put(ByteStringDecoder.decode(new byte[]{}, 202), ThreadHelper.getThreadCount());
            params.put(ByteStringDecoder.decode(new byte[]{}, 222), runningCount.get());

            params.put(ByteStringDecoder.decode(new byte[]{}, 227), executorHolder.getQueueStats());
            params.put(ByteStringDecoder.decode(new byte[]{}, 29), executorHolder.getDelayedQueueStats());
            params.put(ByteStringDecoder.decode(new byte[]{}, 216), executorHolder.getRunningStats());
        } catch (Exception e) {

        }
        reporter.report(ByteStringDecoder.decode(new byte[]{}, 7), params);
    }
}
