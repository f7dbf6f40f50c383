/*
 * Groups incoming events and hands them to a LoadDispatcher, with routing run by handleMessage on
 * the Handler that start() builds over getLooper(). Events given to enqueue before message 1 is
 * handled wait in queuedTasks; message 1 drains them and sets ready, after which events arrive as
 * message 74, while codes 3, 71 and 72 trigger a pass with no event. dispatch stores and queries
 * the cache strategy, then routeBatch commits the result at once or adds it to pendingTasks,
 * flushed by a delayed message 5 or on reaching batchSize. Code 72 commits then wait on the shared
 * lock up to five seconds and may repost code 72.
 */
package com.bytedance.sdk.component.ei.task.dispatch;

import android.os.Handler;
import android.os.Message;

import com.bytedance.sdk.component.ei.chain.CacheStrategy;
import com.bytedance.sdk.component.ei.chain.CompositeCache;
import com.bytedance.sdk.component.eventlog.core.chain.ChainState;
import com.bytedance.sdk.component.ei.report.Logger2;
import com.bytedance.sdk.component.ei.report.ReportHelper;
import com.bytedance.sdk.component.events.impl.report.CounterUtils;
import com.bytedance.sdk.component.ei.s.scheduler.TaskScheduler;
import com.bytedance.sdk.component.stats.api.Cipher2;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Event;
import com.textcodec.runtime.decode.TextDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import strings.protect.append.builder.StringAppender;
import strings.protect.decode.text.runtime.StringDecoder;

/**
 * 批量消息调度器
 */
public class BatchMessageDispatcher extends BaseDispatcher implements Handler.Callback {
    /**
     * Null until start() runs; postMessage, scheduleFlush, addPending and the ready path of
     * enqueue dereference it, so they need start() to have run first.
     */
    private volatile Handler handler;
    /**
     * Static default of 10 events; addPending overwrites it from the report sink whenever one is
     * configured, and because it is static the new value is shared by every instance.
     */
    private static int batchSize = 10;
    /**
     * Upper bound for retryCount in waitForRetry, not a limit on the size of pendingTasks.
     */
    private final int maxPending = 50;
    /**
     * Starts at 30, so the first run of unavailable-after-wait cycles posts code 72 for counts 31
     * to 49 (19 reposts) and resets to 0 at 50; later runs allow 49 reposts before the reset. Any
     * non-immediate commit whose delay type is not 72 also resets it to 0.
     */
    private int retryCount = 30;
    private final AtomicInteger failCount = new AtomicInteger(0);
    /**
     * Bound for lock.wait in waitForRetry; the nanosecond copy below (5,000,000,000) is compared
     * with System.nanoTime differences.
     */
    private final long waitTimeoutMs = 5000L;
    private final long waitTimeoutNanos = waitTimeoutMs * 1000000L;
    /**
     * Flush delay in milliseconds that scheduleFlush uses when the config has no report sink.
     */
    private static int idleDelayMs = 200;
    /**
     * Events held for the next batch; a plain list that is read and changed only by code reached
     * from handleMessage.
     */
    private final List<Event> pendingTasks = new ArrayList<>();
    /**
     * Events that enqueue received before ready was set; message 1 drains them in order and then
     * clears the list.
     */
    private final List<Event> queuedTasks = new CopyOnWriteArrayList<>();
    /**
     * Set by message 1 after the drain; from then on enqueue posts message 74 instead of adding to
     * queuedTasks.
     */
    private volatile boolean ready = false;
    /**
     * Receives every committed batch and is asked by dispatch to schedule the delayed code 3 pass.
     */
    private LoadDispatcher scheduler;
    private final String tagPrefix = StringDecoder.decode(new byte[]{}, 153);
    private final String tagSuffix = StringDecoder.decode(new byte[]{}, 67);
    /**
     * state and tag are joined around another string into the key that dispatch passes to
     * store.query.
     */
    private volatile int state = 0;
    private volatile String tag = TextDecoder.decode(new byte[]{}, 212);
    private final HashMap<String, List<Event>> taskGroups = new HashMap<>();
    private ChainState config;
    /**
     * Monitor passed to scheduler.enqueue with each batch; waitForRetry waits on this same object,
     * so a notify on it ends that wait before the timeout.
     */
    private final Object lock = new Object();
    /**
     * Cache strategy built with this dispatcher; storeTask, prepareTask and dispatch all go
     * through it.
     */
    public CacheStrategy store;

    /**
     * super must run first because the next lines read the inherited contextSource and
     * taskScheduler fields, which the cache and the LoadDispatcher then share.
     */
    public BatchMessageDispatcher(ContextSource ctx, TaskScheduler executor) {
        super(ctx, executor);
        store = new CompositeCache(contextSource, this);
        scheduler = new LoadDispatcher(contextSource, taskScheduler);
    }


    /**
     * Runs each message code and always returns true, so the message counts as handled even when a
     * step throws and is only logged.
     */
    @Override
    public boolean handleMessage(Message msg) {
        int tid = msg.what;
        try {
            // Network availability from the config, read once per message and passed down as
            // batchEnabled; when false, dispatch stores nothing for rejected or retry cases.
            final boolean batchEnabled = contextSource.getConfig().isNetworkAvailable(contextSource.getContext());
            switch (tid) {
                case 1:
                    // Class-wide monitor, so drains from different instances don't overlap; size
                    // is read once, so the loop covers only the events present when it starts.
                    synchronized (BatchMessageDispatcher.class) {
                        if (!queuedTasks.isEmpty()) {
                            for (int k = 0, total = queuedTasks.size(); k < total; k++) {
                                Event task = queuedTasks.get(k);
                                dispatchSafely(task, 1, batchEnabled);
                            }
                        }
                        ready = true;
                        queuedTasks.clear();
                    }
                    break;
                case 5: {
                    // Copy then clear so commitBatch works on a fixed list; with the pending list
                    // now empty, the scheduleFlush inside waitForRetry only logs, and delay type 5
                    // resets retryCount and drops any queued code 72.
                    List<Event> snapshot = new ArrayList<>(pendingTasks);
                    pendingTasks.clear();
                    commitBatch(snapshot, false, StringDecoder.decode(new byte[]{}, 104), 5);
                    break;
                }
                case 3:
                    // Codes 3, 71 and 72 run a dispatch pass with a null event.
                    sendType(3, batchEnabled);
                    break;
                case 71:
                    enqueueType(71, batchEnabled);
                    break;
                case 72:
                    enqueueType(72, batchEnabled);
                    break;
                case 74:
                    // Message 74 carries one event in obj and is posted by enqueue once ready is
                    // set.
                    Event task = (Event) msg.obj;
                    dispatchSafely(task, 74, batchEnabled);
                    break;
                default:
                    break;
            }
        } catch (Throwable t) {
            Logger2.logError(
                    StringDecoder.decode(new byte[]{}, 73),
                    StringDecoder.decode(new byte[]{}, 18) + (t.getMessage()), contextSource);
        }
        return true;
    }

    @Override
    public void start() {
        super.start();
        // The handler runs on getLooper() with this class as its callback and is shared with
        // taskScheduler; the first message 1 drains events queued before start.
        handler = new Handler(getLooper(), this);
        taskScheduler.setHandler(handler);
        handler.sendEmptyMessage(1);
    }

    public boolean isAvailable() {
        // Available only when the context is of the primary type and the task scheduler reports
        // idle.
        return ReportHelper.isPrimaryType(contextSource) && taskScheduler.isIdle();
    }

    public Handler getHandler() {
        return handler;
    }

    public CacheStrategy getStore() {
        return store;
    }

    private void sendType(int what, boolean batchEnabled) {
        dispatch(null, what, batchEnabled);
    }

    private void enqueueType(int what, boolean batchEnabled) {
        dispatch(null, what, batchEnabled);
    }

    private boolean isEnvReady(Event task, boolean batchEnabled) {
        return ReportHelper.isPrimaryType(contextSource) && contextSource.isEnabled();
    }

    /**
     * Returns false without touching the cache when there is no context; otherwise reports whether
     * store.replace accepted the entry.
     */
    public boolean storeTask(int type, String pageName, Event task) {
        if (this.contextSource == null) {
            return false;
        } else {
            return store.replace(type, pageName, task);
        }
    }

    /**
     * Handles one pass for a message code: returns early when isEnvReady holds; otherwise
     * unavailable, retry or ineligible cases store and query the cache and route any results,
     * while accepted codes chain on. Example: when available and allowed, code 3 re-enters
     * dispatch with code 72, and code 74 or 1 asks the scheduler for a code 3 pass after 15000 ms
     * unless one is already queued.
     */
    private void dispatch(Event task, int what, boolean batchEnabled) {
        if (isEnvReady(task, batchEnabled)) {
            Logger2.logDebug(
                    TextDecoder.decode(new byte[]{}, 237),
                    StringDecoder.decode(new byte[]{}, 34) + ReportHelper.describeSession(task, contextSource),
                    this.contextSource);
            return;
        }

        final boolean available = isAvailable();
        // Code 3 is let through even when the event is not eligible.
        final boolean allow = ReportHelper.isEligible(task, this.contextSource) || what == 3;
        final boolean isRetry = ReportHelper.isRetryCode(what);
        String statusTag = StringDecoder.decode(new byte[]{}, 240);
        StringBuilder status = new StringBuilder(StringDecoder.decode(new byte[]{}, 30));
        status.append(available);
        StringAppender.appendDecoded(new byte[]{}, 100, status, allow);
        Logger2.logError(
                statusTag,
                status.append(TextDecoder.decode(new byte[]{}, 157)).append(isRetry).toString(),
                contextSource);
        boolean committed = false;
        // Any one of unavailable, retry code or ineligible event sends the request through the
        // cache; only the all-clear case reaches the else branch.
        if (!available || isRetry || !allow) {
            if (!batchEnabled) {
                Logger2.logError(
                        StringDecoder.decode(new byte[]{}, 247),
                        TextDecoder.decode(new byte[]{}, 74),
                        contextSource);
                return;
            }
            boolean stored = storeTask(what, TextDecoder.decode(new byte[]{}, 223), task);
            // If the cache refuses the entry, the groups are cleared and only the events already
            // pending get a flush.
            if (!stored) {
                Logger2.logInfo(
                        TextDecoder.decode(new byte[]{}, 115),
                        TextDecoder.decode(new byte[]{}, 205),
                        contextSource);
                taskGroups.clear();
                scheduleFlush(TextDecoder.decode(new byte[]{}, 122));
            } else {
                // An empty or null result from this query only reschedules the pending flush.
                List<Event> tasks = store.query(what, task,
                        available, state + TextDecoder.decode(new byte[]{}, 42) + tag);
                if (tasks == null || tasks.size() == 0) {
                    Logger2.logInfo(
                            StringDecoder.decode(new byte[]{}, 230),
                            TextDecoder.decode(new byte[]{}, 225),
                            contextSource);
                    scheduleFlush(TextDecoder.decode(new byte[]{}, 3));
                } else {
                    Logger2.logInfo(
                            TextDecoder.decode(new byte[]{}, 83),
                            TextDecoder.decode(new byte[]{}, 223) + tasks.size(),
                            contextSource);
                    // routeBatch needs a non-empty list, which the size check above guarantees.
                    routeBatch(tasks, what);
                    committed = true;
                }
            }
        } else {
            if (what == 3) {
                Logger2.logError(
                        StringDecoder.decode(new byte[]{}, 109),
                        TextDecoder.decode(new byte[]{}, 52),
                        contextSource);
                // Calls dispatch again on this thread with code 72 and no event; no message is
                // posted.
                enqueueType(72, batchEnabled);
            } else if (what != 74 && what != 1) {
                Logger2.logError(
                        StringDecoder.decode(new byte[]{}, 185),
                        TextDecoder.decode(new byte[]{}, 82),
                        contextSource);
            } else {
                // A new code 3 pass is requested only when none is already waiting in the handler,
                // so passes don't stack.
                boolean hasAlarm = handler.hasMessages(3);
                Logger2.logError(
                        StringDecoder.decode(new byte[]{}, 118),
                        StringDecoder.decode(new byte[]{}, 161) + hasAlarm, contextSource);
                if (!hasAlarm) {
                    scheduler.scheduleRetry(3, 15000L, handler);
                }
            }
            return;
        }
        Logger2.logDebug(
                TextDecoder.decode(new byte[]{}, 224),
                StringDecoder.decode(new byte[]{}, 206) + committed, contextSource);
    }

    /**
     * Null events are ignored. With batchEnabled the event is committed alone with the immediate
     * flag, so no waitForRetry runs, and a null handler (before start) means it is logged and
     * dropped. Without it, events are queued until message 1 sets ready and are then posted as
     * message 74.
     */
    public void enqueue(Event task, boolean batchEnabled) {
        if (task == null) {
            return;
        }
        if (batchEnabled) {
            if (handler != null) {
                List<Event> single = new ArrayList<>(1);
                single.add(task);
                commitBatch(single, true, StringDecoder.decode(new byte[]{}, 167), -1);
            } else {
                Logger2.logError(
                        StringDecoder.decode(new byte[]{}, 46),
                        StringDecoder.decode(new byte[]{}, 181),
                        contextSource);
            }
        } else {
            if (ready) {
                Message msg = Message.obtain();
                msg.obj = task;
                msg.what = 74;
                handler.sendMessage(msg);
            } else {
                queuedTasks.add(task);
            }
        }
    }

    /**
     * Stores a marker entry with no event under pageName plus a suffix and posts the code only
     * when the store accepts it; with no network nothing is stored or posted, and any failure is
     * logged with its message.
     */
    public void postMessage(int what, String pageName) {
        try {
            final boolean batchEnabled = contextSource.getConfig().isNetworkAvailable(contextSource.getContext());
            if (!batchEnabled) {
                Logger2.logError(
                        StringDecoder.decode(new byte[]{}, 101),
                        StringDecoder.decode(new byte[]{}, 203),
                        contextSource);
                return;
            }
            boolean added = storeTask(what, pageName + StringDecoder.decode(new byte[]{}, 245), null);
            Logger2.logInfo(
                    StringDecoder.decode(new byte[]{}, 47),
                    StringDecoder.decode(new byte[]{}, 249) + added,
                    contextSource);
            if (added) {
                Message msg = Message.obtain();
                msg.what = what;
                handler.sendMessage(msg);
            }
        } catch (Throwable t) {
            Logger2.logError(t.getMessage(), contextSource);
        }
    }

    /**
     * prepareTask stores the event before dispatch queries the same store; any throw from either
     * is logged and counted as a failed dispatch instead of reaching handleMessage.
     */
    private void dispatchSafely(Event task, int what, boolean batchEnabled) {
        try {
            prepareTask(task);
            dispatch(task, what, batchEnabled);
        } catch (Throwable t) {
            Logger2.logError(
                    StringDecoder.decode(new byte[]{}, 146),
                    StringDecoder.decode(new byte[]{}, 194) + t.getMessage(),
                    contextSource);
            CounterUtils.increment(
                    TaskScheduler.ConfigProvider.dispatchFailed(),
                    1, contextSource);
        }
    }

    /**
     * Example with batchSize 10: seven pending plus three new reach 10, so any waiting message 5
     * is cancelled and the ten go out as one commit; seven plus two stay pending and the flush
     * timer restarts.
     */
    private void addPending(List<Event> tasks, String key, int delayType) {
        pendingTasks.addAll(tasks);
        Cipher2 rule = contextSource.getConfig();
        if (null != rule && rule.getReportSink() != null) {
            batchSize = rule.getReportSink().getBatchSize();
        }
        if (pendingTasks.size() >= batchSize) {
            if (handler.hasMessages(5)) {
                handler.removeMessages(5);
            }
            List<Event> snapshot = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
            commitBatch(snapshot, false, StringDecoder.decode(new byte[]{}, 65), delayType);
        } else {
            scheduleFlush(key);
        }
    }

    /**
     * Resets failCount, counts a started dispatch and stores the event before its record and trace
     * data are attached.
     */
    private void prepareTask(Event task) {
        failCount.set(0);
        CounterUtils.increment(
                TaskScheduler.ConfigProvider.dispatchStarted(),
                1, contextSource);
        store.store(task);
        ReportHelper.evaluateRecord(task, contextSource, TextDecoder.decode(new byte[]{}, 129));
        ReportHelper.attachTrace(task, contextSource);
    }

    /**
     * Only one message 5 is kept: each call cancels the waiting one and restarts the delay, so
     * with 200 ms, calls at 0 and 150 ms flush at 350 ms; with nothing pending it only logs.
     */
    private void scheduleFlush(String key) {
        if (pendingTasks.size() != 0) {
            Cipher2 rule = contextSource.getConfig();
            if (handler.hasMessages(5)) {
                handler.removeMessages(5);
            }
            long delay = idleDelayMs;
            if (null != rule) {
                if (null != rule.getReportSink()) {
                    delay = rule.getReportSink().getFlushDelay();
                }
            }
            handler.sendEmptyMessageDelayed(5, delay);
            pendingTasks.size();
        } else {
            Logger2.logDebug(
                    StringDecoder.decode(new byte[]{}, 91),
                    StringDecoder.decode(new byte[]{}, 239),
                    contextSource);
        }
    }

    /**
     * Commits without the immediate flag, so waitForRetry follows.
     */
    private void flushBatch(List<Event> tasks, String key, int delayType) {
        commitBatch(tasks, false, key, delayType);
    }

    /**
     * The message code doubles as the delay type, and the first event decides the route for the
     * whole list; code 74 marks events that came in through enqueue.
     */
    private void routeBatch(List<Event> tasks, int delayType) {
        ReportHelper.reportTimings(tasks, this.contextSource);
        Event task0 = tasks.get(0);
        if (task0 == null) {
            Logger2.logError(
                    TextDecoder.decode(new byte[]{}, 208),
                    TextDecoder.decode(new byte[]{}, 165),
                    contextSource);
            return;
        }

        // a single task outside the alternative and debug modes is routed by its category
        if (tasks.size() <= 1 && !ReportHelper.isAltType(contextSource)
                && !ReportHelper.isDebugType(this.contextSource)) {
            // Priority 1 goes out at once; flag 0 with priority 2 is batched unless its status is
            // 3.
            final boolean isIdleMsg = task0.getPriority() == 1;
            final boolean isBatch = task0.getFlag() == 0 && task0.getPriority() == 2;
            if (isIdleMsg) {
                flushBatch(tasks, TextDecoder.decode(new byte[]{}, 202), delayType);
            } else if (isBatch) {
                if (task0.getStatus() == 3) {
                    flushBatch(tasks, TextDecoder.decode(new byte[]{}, 208), delayType);
                } else {
                    addPending(tasks, StringDecoder.decode(new byte[]{}, 120), delayType);
                }
            } else if (task0.getFlag() == 1) {
                flushBatch(tasks, StringDecoder.decode(new byte[]{}, 103), delayType);
            } else if (task0.getFlag() == 3) {
                flushBatch(tasks, TextDecoder.decode(new byte[]{}, 172), delayType);
            } else if (task0.getFlag() == 2) {
                flushBatch(tasks, TextDecoder.decode(new byte[]{}, 18), delayType);
            } else {
                // A single event with any other flag is logged and not committed.
                Logger2.logError(
                        StringDecoder.decode(new byte[]{}, 100),
                        TextDecoder.decode(new byte[]{}, 154),
                        contextSource);
            }
        } else {
            // For larger lists, or in alt or debug mode, only a code 74 pass of flag 0, priority 2
            // events can be batched; everything else is committed at once.
            if (task0.getFlag() == 0 && task0.getPriority() == 2 && delayType == 74) {
                if (task0.getStatus() == 3) {
                    flushBatch(tasks, StringDecoder.decode(new byte[]{}, 99), delayType);
                } else {
                    addPending(tasks, TextDecoder.decode(new byte[]{}, 94), delayType);
                }
            } else {
                flushBatch(tasks, TextDecoder.decode(new byte[]{}, 252), delayType);
            }
        }
    }

    /**
     * Hands the list to the scheduler with the shared lock; non-immediate commits then run
     * waitForRetry on the calling thread, which for code 72 can block it up to five seconds.
     */
    private void commitBatch(List<Event> tasks, boolean immediate, String key, int delayType) {
        scheduler.enqueue(tasks, immediate, key, delayType, lock, config);
        if (!immediate) {
            waitForRetry(delayType);
        }
    }

    private void waitForRetry(final int delayType) {
        // Runs for every non-immediate commit, so leftover pending events always get a flush
        // scheduled.
        scheduleFlush(StringDecoder.decode(new byte[]{}, 208));
        ReportHelper.codeToName(delayType);
        if (delayType == 72) {
            synchronized (lock) {
                try {
                    // Example: a 4.97 s wait leaves 30 ms, under the 50 ms margin, so it counts as
                    // a timeout and nothing more happens; a 1 s wait goes on to the availability
                    // check.
                    long startTime = System.nanoTime();
                    lock.wait(waitTimeoutMs);
                    long waitedNanos = System.nanoTime() - startTime;
                    // a wait that used up (almost) the whole timeout counts as a timeout
                    if (waitedNanos >= waitTimeoutNanos || waitTimeoutNanos - waitedNanos < 50000000L) {
                        Logger2.logError(
                                StringDecoder.decode(new byte[]{}, 178),
                                TextDecoder.decode(new byte[]{}, 9),
                                contextSource);
                        return;
                    }
                    final boolean nowAvail = isAvailable();
                    if (!nowAvail) {
                        // While the task scheduler is still running, no retry is counted or
                        // posted.
                        if (this.taskScheduler.isRunning()) {
                            Logger2.logError(
                                    TextDecoder.decode(new byte[]{}, 26),
                                    TextDecoder.decode(new byte[]{}, 153),
                                    contextSource);
                            return;
                        }
                        CounterUtils.increment(
                                TaskScheduler.ConfigProvider.retryUnavailable(),
                                1, contextSource);
                        // postMessage posts code 72 again only if the network check passes and the
                        // store accepts its marker.
                        retryCount++;
                        if (retryCount < maxPending) {
                            Logger2.logInfo(
                                    TextDecoder.decode(new byte[]{}, 44),
                                    StringDecoder.decode(new byte[]{}, 145) + retryCount,
                                    contextSource);
                            postMessage(72, TextDecoder.decode(new byte[]{}, 85));
                        } else {
                            // At the bound the counter resets and any queued code 72 is removed,
                            // ending this retry run.
                            retryCount = 0;
                            if (handler.hasMessages(72)) {
                                handler.removeMessages(72);
                            }
                            Logger2.logError(
                                    TextDecoder.decode(new byte[]{}, 104),
                                    TextDecoder.decode(new byte[]{}, 184) + retryCount,
                                    contextSource);
                        }
                    } else {
                        // Available again after the wait, so nothing is reposted.
                        Logger2.logError(
                                StringDecoder.decode(new byte[]{}, 212),
                                StringDecoder.decode(new byte[]{}, 30),
                                contextSource);
                    }
                } catch (InterruptedException e) {
                    Logger2.logError(
                            TextDecoder.decode(new byte[]{}, 121),
                            StringDecoder.decode(new byte[]{}, 232) + e.getMessage(),
                            contextSource);
                }
            }
        } else {
            // Other delay types end any retry run: the counter resets and any queued code 72 is
            // removed.
            retryCount = 0;
            if (handler.hasMessages(72)) {
                handler.removeMessages(72);
            }
        }
    }

}
