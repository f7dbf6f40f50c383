/*
 * Accepts events, lazily starts one batch dispatcher per scheduler and hands each event to it,
 * passing true as the second argument for flag 4 events. Before each hand-off it counts the event
 * in shared stats when event recording is enabled. When the count reads 200 it builds a stats
 * event, enqueues it and resets the stats, moving off the main thread through the config's
 * executor. dispatch posts message 72 to the dispatcher the same way, and a comparator orders
 * events by flag, then parent creation time, then sequence id.
 */
package com.bytedance.sdk.component.ei.s.scheduler;

import android.os.Handler;
import android.os.Looper;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.stats.api.Cipher2;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.events.api.Scheduler;
import com.bytedance.sdk.component.eventlog.core.SessionRegistry;
import com.bytedance.sdk.component.events.impl.report.CounterUtils;
import com.bytedance.sdk.component.ei.report.Logger2;
import com.bytedance.sdk.component.ei.task.dispatch.BatchMessageDispatcher;
import com.bytedance.sdk.component.stats.SessionStats;
import com.bytedance.sdk.component.ei.s.task.PriorityTask;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.Comparator;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class TaskScheduler implements Scheduler {

    /**
     * isIdle checks for 1 and isRunning for 2; setState is the only writer.
     */
    public volatile int state = 0;

    private volatile BatchMessageDispatcher worker;

    /**
     * When null, start returns at once and enqueue returns before any event is stamped or queued.
     */
    private ContextSource config;

    /**
     * Shared by every instance; dispatchTask counts into it and runCallback resets it after each
     * report.
     */
    public static final SessionStats stats = new SessionStats();

    // The event log's own counters: what the dispatchers, loaders and stores count as they run.
    public static class ConfigProvider {
        private static final AtomicLong get = new AtomicLong(), start = new AtomicLong(), error = new AtomicLong(),
                finish = new AtomicLong(), dispatchFailed = new AtomicLong(), dispatchStarted = new AtomicLong(),
                retryUnavailable = new AtomicLong();

        public static AtomicLong get() { return get; }
        public static AtomicLong start() { return start; }
        public static AtomicLong error() { return error; }
        public static AtomicLong finish() { return finish; }
        public static AtomicLong dispatchFailed() { return dispatchFailed; }
        public static AtomicLong dispatchStarted() { return dispatchStarted; }
        public static AtomicLong retryUnavailable() { return retryUnavailable; }
    }

    public static final long startTime = System.currentTimeMillis();

    /**
     * Set when a counted event's parent has sequence id 1, which happens only while event
     * recording is enabled.
     */
    public static long lastFirstRequestTime = 0;

    /**
     * Delegates to compareTasks, casting each argument to Event.
     */
    private final Comparator<Event> comparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareItems((Event) o1, (Event) o2);
        }

        public int compareItems(Event item1, Event item2) {
            return TaskScheduler.this.compareTasks(item1, item2);
        }
    };

    private volatile Handler handler;

    public TaskScheduler(ContextSource config) {
        this.config = config;
    }

    public BatchMessageDispatcher getWorker() {
        return worker;
    }

    public boolean isIdle() {
        return state == 1;
    }

    public boolean isRunning() {
        return state == 2;
    }

    @Override
    public void dispatch() {
        if (config == null || config.getConfig() == null) {
            Logger2.logInfo(OO.oo0oOoOO(new byte[] {}, 220), config);
            return;
        }
        Logger2.logInfo(OO.oo0oOoOO(new byte[] {}, 172), config);
        Cipher2 config = this.config.getConfig();
        // The worker is read once so both posting paths use the same reference; if none has
        // started yet, nothing is posted.
        final BatchMessageDispatcher dispatcher = worker;
        Looper looper = Looper.myLooper();
        // On the main thread the post goes to the config's executor, or else its service executor;
        // with neither, it logs and returns without posting.
        if (looper == Looper.getMainLooper()) {
            Executor executor = config.getExecutor();
            if (executor == null) {
                executor = config.getServiceExecutor();
            }
            if (executor == null) {
                Logger2.logInfo(OO.oo0oOoOO(new byte[] {}, 15), this.config);
                return;
            }
            executor.execute(new PriorityTask(OO.oo0oOoOO(new byte[] {}, 190)) {
                @Override
                public void run() {
                    if (dispatcher != null) {
                        dispatcher.postMessage(72, oo0oOoOO.oo0oOoOO(new byte[] {}, 10));
                    }
                }
            });
            return;
        }
        if (dispatcher != null) {
            dispatcher.postMessage(72, oo0oOoOO.oo0oOoOO(new byte[] {}, 43));
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    // Orders by flag, then by the parent's group id, then by its sequence.
    private int compareTasks(Event item1, Event item2) {
        // Nulls sort first: a null first argument gives -1 and a null second argument gives 1.
        if (item1 == null) {
            if (item2 == null) {
                return 0;
            }
            return -1;
        }
        if (item2 == null) {
            return 1;
        }
        if (item1.getFlag() == item2.getFlag()) {
            long item1GroupId = 0;
            if (item1.getParent() != null) {
                item1GroupId = item1.getParent().getCreateTime();
            }
            long item1Sequence = 0;
            if (item1.getParent() != null) {
                item1Sequence = item1.getParent().getSequenceId();
            }
            long item2GroupId = 0;
            if (item2.getParent() != null) {
                item2GroupId = item2.getParent().getCreateTime();
            }
            long item2Sequence = 0;
            if (item2.getParent() != null) {
                item2Sequence = item2.getParent().getSequenceId();
            }
            // A zero creation time on either side, as when a parent is missing, makes the two
            // events equal.
            if (item1GroupId == 0 || item2GroupId == 0) {
                return 0;
            }
            long subTime = item1GroupId - item2GroupId;
            // A gap wider than the int range is also treated as equal instead of being cast.
            // Example: times 1000 and 400 with equal flags give 600, so the first event sorts
            // after the second.
            if (Math.abs(subTime) > Integer.MAX_VALUE) {
                return 0;
            }
            if (subTime == 0) {
                // Sequence ids break a tie in creation time only when both are nonzero; ids 7 and
                // 3 give 4.
                if (item1Sequence != 0 && item2Sequence != 0) {
                    return (int) (item1Sequence - item2Sequence);
                }
                return 0;
            }
            return (int) subTime;
        }
        // Different flags decide the order outright, so flag 1 sorts before flag 4.
        return item1.getFlag() - item2.getFlag();
    }


    @Override
    public void start() {
        if (config == null) {
            return;
        }
        // The worker is started first so that dispatch has a dispatcher to post to.
        startWorker(config.getKey());
        dispatch();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean startWorker(String key) {
        try {
            // The unlocked check skips the lock once a worker exists, and the check inside the
            // lock stops two threads from each creating one. No worker is created while the
            // registry reports the key ready, and only the call that creates the worker returns
            // true.
            if (worker == null && !SessionRegistry.isReady(key) && config != null) {
                synchronized (this) {
                    if (worker == null) {
                        worker = new BatchMessageDispatcher(config, this);
                        worker.start();
                        return true;
                    }
                }
            }
        } catch (Throwable t) {
            // A failure while building or starting the dispatcher is logged as an error and
            // reported as false.
            Logger2.logError(t.getMessage(), config);
        }
        return false;
    }

    @Override
    public void enqueue(Event task) {
        // With a null config nothing is written, since logAlways needs a config; a null task with
        // a valid config writes at level 100.
        if (task == null || config == null) {
            Logger2.logAlways(OO.oo0oOoOO(new byte[] {}, 65), config);
            return;
        }
        String key = config.getKey();
        // Every accepted event is stamped with its enqueue time before it reaches the dispatcher.
        task.setTimestamp(System.currentTimeMillis());
        startWorker(key);
        Cipher2 config = this.config.getConfig();

        BatchMessageDispatcher worker = this.worker;
        // If no worker could be started, the event is neither counted nor queued.
        if (worker != null) {
            dispatchTask(config, task);
            worker.enqueue(task, task.getFlag() == 4);
        }
    }

    // Reports the collected stats once the counter reaches 200.
    private void dispatchTask(final Cipher2 config, Event task) {
        try {
            // Counting and reporting run only when the settings have event recording enabled.
            if (config != null && config.isEventRecordEnabled()) {
                final long sequence = task != null && task.getParent() != null ? task.getParent().getSequenceId() : 0;
                if (sequence == 1) {
                    lastFirstRequestTime = System.currentTimeMillis();
                }
                AtomicLong count = stats.getPendingCount();
                CounterUtils.increment(count, 1, this.config);
                // The report fires only when the count read back equals 200 exactly.
                if (count.get() == 200) {
                    Looper looper = Looper.getMainLooper();
                    // On the main thread the report runs on the config's executor, or else its
                    // service executor; with neither, this call skips the report.
                    if (looper == Looper.myLooper()) {
                        Executor executor = config.getExecutor();
                        if (executor == null) {
                            executor = config.getServiceExecutor();
                        }
                        if (executor != null) {
                            executor.execute(new PriorityTask(OO.oo0oOoOO(new byte[] {}, 187)) {
                                @Override
                                public void run() {
                                    runCallback(config, sequence);
                                }
                            });
                        }
                    } else {
                        runCallback(config, sequence);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    private void runCallback(Cipher2 config, long sequence) {
        // The worker is read once, and nothing is reported without a dispatcher.
        final BatchMessageDispatcher dispatcher = this.worker;
        if (config == null || dispatcher == null) {
            return;
        }
        // The stats event is enqueued with true, and the stats are reset afterward so the next
        // report starts from a fresh count.
        Event task = config.createEvent(stats.toJson(sequence, this.config));
        dispatcher.enqueue(task, true);
        stats.reset();
    }

}
