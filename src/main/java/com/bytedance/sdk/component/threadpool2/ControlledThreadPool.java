/*
 * Accepts tasks through an ExecutorService-style interface, wraps each one in a PriorityRunnable,
 * and sends them to a shared default ThreadPoolExecutor. It keeps its own run state and a count of
 * worker slots, packed together in one AtomicInteger. enqueueTask uses a
 * core-then-queue-then-maximum policy: addWorker reserves a slot and forwards the task, the queue
 * holds overflow, and the rejection handler gets whatever is left. runQueuedTask pulls queued
 * tasks, running some inline and forwarding others, and releases the slot once the queue is empty.
 * shutdown and shutdownNow move the state forward, and tryTerminate completes termination and
 * wakes awaitTermination.
 */
package com.bytedance.sdk.component.threadpool2;

import com.bytedance.sdk.component.threadpool.ExecutorHolder;
import com.bytedance.sdk.component.threadpool.ExtendedExecutor;
import com.bytedance.sdk.component.threadpool.AdaptiveThreadPool;
import com.stringcodec.alt.decode.SecondaryStringDecoder;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import app.util.text.helper.MiscHelper;
import stringguard.runtime.text.codec.core.StringDecoder;

/**
 * Owns no threads: a "worker" is only a slot counted in ctl, and the work itself runs on the
 * default executor or inline in runQueuedTask.
 */
public class ControlledThreadPool implements ExtendedExecutor {
    // Upper three bits hold the run state, lower 29 bits the worker count.
    private final AtomicInteger ctl = new AtomicInteger(packState(-536870912, 0));
    private final BlockingQueue<Runnable> workQueue;
    private final ReentrantLock mainLock = new ReentrantLock();
    private final ThreadPoolExecutor rejectionExecutor;
    private final Condition termination;
    /**
     * Highest slot count seen by addWorker; written only while mainLock is held.
     */
    private int largestPoolSize;
    /**
     * Volatile, like the sizes and keep-alive below, so values changed by the setters are seen by
     * other threads without taking mainLock.
     */
    private volatile ThreadFactory threadFactory;
    private volatile RejectedExecutionHandler handler;
    private volatile long keepAliveNanos;
    private volatile int corePoolSize;
    private volatile int maximumPoolSize;
    private boolean coreThreadTimeOut;
    /**
     * Filled by getDefaultExecutor on first use; null before that.
     */
    private ThreadPoolExecutor defaultExecutor;

    /**
     * Rejects the argument combinations ThreadPoolExecutor rejects: negative core size or
     * keep-alive, a maximum of zero or below, a maximum below core, or a null queue, factory or
     * handler.
     */
    public ControlledThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler, ThreadPoolExecutor rejectionExecutor) {
        // The condition is bound to mainLock, so awaitNanos on it must run while that lock is
        // held.
        this.termination = this.mainLock.newCondition();
        if (corePoolSize < 0 || maximumPoolSize <= 0 || maximumPoolSize < corePoolSize || keepAliveTime < 0L) {
            throw new IllegalArgumentException();
        }

        if (workQueue == null || threadFactory == null || handler == null) {
            throw new NullPointerException();
        }
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
        this.workQueue = workQueue;
        this.keepAliveNanos = unit.toNanos(keepAliveTime);
        this.threadFactory = threadFactory;
        this.handler = handler;
        this.rejectionExecutor = rejectionExecutor;
    }

    /**
     * Succeeds only if ctl still equals i; the count sits in the low 29 bits, so subtracting one
     * lowers the count and leaves the state bits unchanged while the count is positive.
     */
    private boolean compareAndDecrementState(int i) {
        boolean resilt = this.ctl.compareAndSet(i, i - 1);
        return resilt;
    }

    /**
     * Retries until the decrement lands, so a concurrent change causes another pass rather than a
     * lost update.
     */
    private void decrementPoolState() {
        do {
            int c = this.ctl.get();
            if (compareAndDecrementState(c)) {
                return;
            }
        } while (true);
    }

    private static boolean isRunning(int c) {

        // The running state has the top bit set, so every running value is negative and every
        // later state is zero or positive.
        return c < 0;
    }

    private boolean compareAndIncrementState(int workerCount) {
        // Fails if another thread changed ctl after workerCount was read, which lets addWorker
        // re-check the state.
        return this.ctl.compareAndSet(workerCount, workerCount + 1);
    }

    private static boolean atLeast(int c, int s) {
        // Packed values compare in state order because the state holds the high bits: shutdown
        // with 3 slots is 3, still below the stop value 536870912 whatever the count.
        return c >= s;
    }

    private static int workerCountOf(int c) {
        // Masks off the state bits, leaving a count from 0 to 536870911.
        return c & 536870911;
    }

    // Priority 1 always runs on the calling worker; priority 2 only when there is spare capacity.
    private boolean shouldRunDirectly(int priority) {
        // Every other value, including the 0 that getTaskState returns for plain Runnables, never
        // runs inline.
        if (priority == 1) {
            return true;
        }
        if (priority == 2) {
            return AdaptiveThreadPool.hasIdleCapacity();
        }
        return false;
    }

    private static boolean isBelow(int c, int s) {
        return c < s;
    }

    /**
     * Only moves the state forward: if ctl is already at or past newState nothing changes, so stop
     * is never lowered to shutdown; the slot count carries over unchanged.
     */
    private void advanceRunState(int newState) {
        while (true) {
            int c = this.ctl.get();
            if (atLeast(c, newState) || this.ctl.compareAndSet(c, packState(newState, workerCountOf(c)))) {
                return;
            }
        }
    }

    @Override
    public void allowCoreThreadTimeOut(boolean z) {
        this.coreThreadTimeOut = true;
    }

    @Override
    public boolean allowsCoreThreadTimeOut() {
        return this.coreThreadTimeOut;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        long nanos = unit.toNanos(timeout);
        ReentrantLock lock = this.mainLock;
        lock.lock();
        try {
            while (!atLeast(this.ctl.get(), 1610612736)) {
                if (nanos <= 0) {
                    return false;
                }
                nanos = this.termination.awaitNanos(nanos);
            }
            return true;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void execute(Runnable command) {
        // A null command is ignored instead of throwing.
        if (command == null) {
            return;
        }
        PriorityRunnable task;
        if (command instanceof PriorityRunnable) {
            // An existing PriorityRunnable keeps its settings but is pointed back at this pool;
            // any other command gets a new wrapper.
            task = (PriorityRunnable) command;
            task.setCallback(this);
        } else {
            task = new PriorityRunnable(command, this);
        }
        enqueueTask(task);
    }

    @Override
    public void finalize() {
        shutdown();
    }

    @Override
    public int getActiveCount() {
        // Counts reserved slots, which include tasks forwarded to the default executor.
        return workerCountOf(this.ctl.get());
    }

    @Override
    public int getCorePoolSize() {
        return this.corePoolSize;
    }

    @Override
    public long getKeepAliveTime(TimeUnit unit) {
        return unit.convert(this.keepAliveNanos, TimeUnit.NANOSECONDS);
    }

    @Override
    public int getMaximumPoolSize() {
        return this.maximumPoolSize;
    }

    @Override
    public int getPoolSize() {
        // Returns 0 once the pool reaches the tidying state or later.
        return atLeast(this.ctl.get(), 1073741824) ? 0 : workerCountOf(this.ctl.get());
    }

    @Override
    public BlockingQueue<Runnable> getQueue() {
        return this.workQueue;
    }

    @Override
    public RejectedExecutionHandler getRejectedExecutionHandler() {
        return this.handler;
    }

    @Override
    public ThreadFactory getThreadFactory() {
        return this.threadFactory;
    }

    @Override
    public boolean isShutdown() {
        return !isRunning(this.ctl.get());
    }

    @Override
    public boolean isTerminated() {
        return atLeast(this.ctl.get(), 1610612736);
    }

    private static int runStateOf(int c) {
        return c & -536870912;
    }

    @Override
    public boolean isTerminating() {
        int c = this.ctl.get();
        // True from shutdown through tidying: shutdown has been called but terminated is not yet
        // set.
        return !isRunning(c) && isBelow(c, 1610612736);
    }

    @Override
    public void purge() {
        BlockingQueue<Runnable> q = this.workQueue;
        try {
            Iterator<Runnable> it = q.iterator();
            while (it.hasNext()) {
                Runnable r = it.next();
                if ((r instanceof Future) && ((Future) r).isCancelled()) {
                    it.remove();
                }
            }
        } catch (ConcurrentModificationException e) {
            // If iteration hits a concurrent change, scans an array snapshot instead and removes
            // matches one by one.
            for (Object o : q.toArray()) {
                if ((o instanceof Future) && ((Future) o).isCancelled()) {
                    q.remove(o);
                }
            }
        }
        tryTerminate();
    }

    @Override
    public boolean remove(Runnable task) {
        boolean removed = this.workQueue.remove(task);
        // Removing a task can leave a shut-down pool with an empty queue, so termination is
        // checked again.
        tryTerminate();
        return removed;
    }

    private static int packState(int runState, int workerCount) {
        // The state uses only the high three bits and the count only the low bits, so OR joins
        // them; for example, packState(0, 3) is 3.
        int result = runState | workerCount;
        return result;
    }

    public final void tryTerminate() {
        while (true) {
            int c = this.ctl.get();
            // Gives up when the pool is still running, is already tidying or later, or is shut
            // down with tasks still queued.
            if (isRunning(c) || atLeast(c, 1073741824) || (runStateOf(c) == 0 && !this.workQueue.isEmpty())) {
                break;
            }
            if (workerCountOf(c) != 0) {
                break;
            }
            ReentrantLock mainLock = this.mainLock;
            mainLock.lock();
            try {
                // This compare-and-set fails if a slot was added or the state changed after the
                // checks above, and then every check runs again.
                if (!this.ctl.compareAndSet(c, packState(1073741824, 0))) {
                    continue;
                }
                // Tidying is followed at once by terminated; signalAll must run under mainLock and
                // wakes every thread blocked in awaitTermination.
                this.ctl.set(packState(1610612736, 0));
                this.termination.signalAll();
            } finally {
                mainLock.unlock();
            }
            return;
        }
    }

    @Override
    public void setCorePoolSize(int corePoolSize) {
    }

    @Override
    public void setKeepAliveTime(long time, TimeUnit unit) {
        if (time < 0) {
            throw new IllegalArgumentException();
        } else if (time != 0 || !allowsCoreThreadTimeOut()) {
            this.keepAliveNanos = unit.toNanos(time);
        } else {
            throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 24));
        }
    }

    @Override
    public void setMaximumPoolSize(int maximumPoolSize) {
        if (maximumPoolSize > 0 && maximumPoolSize >= this.corePoolSize) {
            this.maximumPoolSize = maximumPoolSize;
            this.ctl.get();
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void setRejectedExecutionHandler(RejectedExecutionHandler handler) {
        Objects.requireNonNull(handler);
        this.handler = handler;
    }

    @Override
    public void setThreadFactory(ThreadFactory threadFactory) {
        Objects.requireNonNull(threadFactory);
        this.threadFactory = threadFactory;
    }

    @Override
    public void shutdown() {
        ReentrantLock mainLock = this.mainLock;
        mainLock.lock();
        try {
            // 0 is the shutdown state: enqueueTask and addWorker refuse new tasks, but
            // runQueuedTask still drains queued ones.
            advanceRunState(0);
        } finally {
            mainLock.unlock();
        }
        // Runs after the lock is released; with no slots and an empty queue the pool terminates
        // immediately.
        tryTerminate();
    }

    @Override
    public List<Runnable> shutdownNow() {
        ReentrantLock mainLock = this.mainLock;
        mainLock.lock();
        List<Runnable> tasks;
        try {
            // 536870912 is the stop state; queued tasks are returned instead of run, and
            // runQueuedTask stops polling.
            advanceRunState(536870912);
            tasks = drainQueue();
        } finally {
            mainLock.unlock();
        }
        tryTerminate();
        return tasks;
    }

    @Override
    public Future<?> submit(Runnable task) {
        // A null task returns null instead of throwing; the FutureTask goes through execute, so it
        // is wrapped in a PriorityRunnable as well.
        if (task == null) {
            return null;
        }
        FutureTask<Void> ftask = new FutureTask(task, null);
        execute(ftask);
        return ftask;
    }

    @Override
    public long getCompletedTaskCount() {
        return 0L;
    }

    @Override
    public int getLargestPoolSize() {
        return 0;
    }

    @Override
    public long getTaskCount() {
        return 0;
    }

    @Override
    public String toString() {
        int c = this.ctl.get();
        // Picks one of three labels: running, terminated, or any state in between; the builder
        // then adds the core and maximum sizes, slot count and queue length.
        String rs = isRunning(c) ? StringDecoder.decode(new byte[]{}, 31) : atLeast(c, 1610612736) ? StringDecoder.decode(new byte[]{}, 191) : StringDecoder.decode(new byte[]{}, 49);
        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName()).append(StringDecoder.decode(new byte[]{}, 148)).append(Integer.toHexString(hashCode()));
        MiscHelper.appendDecoded(new byte[]{91}, 64, builder, rs);
        builder.append(StringDecoder.decode(new byte[]{}, 245)).append(this.corePoolSize).append(SecondaryStringDecoder.decode(new byte[]{}, 193)).append(this.maximumPoolSize).append(StringDecoder.decode(new byte[]{}, 73)).append(workerCountOf(c)).append(SecondaryStringDecoder.decode(new byte[]{}, 130)).append(this.workQueue.size());
        return MiscHelper.finishDecoded(new byte[]{}, 226, builder);
    }

    @Override
    public int prestartAllCoreThreads() {
        return 0;
    }

    @Override
    public boolean prestartCoreThread() {
        return false;
    }

    public ThreadPoolExecutor getDefaultExecutor() {
        // Fetched once from ExecutorHolder.DEFAULT and reused by addWorker and runQueuedTask.
        if (this.defaultExecutor == null) {
            this.defaultExecutor = ExecutorHolder.DEFAULT.getExecutor();
        }
        return this.defaultExecutor;
    }

    /**
     * Undoes the slot reserved by addWorker and checks termination again, since that slot may have
     * been the last one.
     */
    private void addWorkerFailed() {
        ReentrantLock mainLock = this.mainLock;
        mainLock.lock();
        try {
            decrementPoolState();
            tryTerminate();
        } finally {
            mainLock.unlock();
        }
    }

    private List<Runnable> drainQueue() {
        BlockingQueue<Runnable> q = this.workQueue;
        List<Runnable> taskList = new ArrayList<>();
        // drainTo moves what it can in one call; for queues that leave elements behind, the rest
        // are removed one by one from a snapshot and unwrapped from their PriorityRunnable.
        q.drainTo(taskList);
        if (!q.isEmpty()) {
            for (Runnable r : q.toArray(new Runnable[0])) {
                // A task that a worker took in the meantime fails remove and is left out of the
                // list.
                if (q.remove(r)) {
                    if (r instanceof PriorityRunnable) {
                        taskList.add(((PriorityRunnable) r).runnable);
                    } else {
                        taskList.add(r);
                    }
                }
            }
        }
        return taskList;
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        if (task == null) {
            return null;
        }
        FutureTask<T> ftask = new FutureTask<>(task);
        execute(ftask);
        return ftask;
    }

    public final void reject(Runnable command) {
        // RejectedExecutionHandler needs a ThreadPoolExecutor argument, which this class is not,
        // so the executor passed to the constructor goes in its place.
        this.handler.rejectedExecution(command, this.rejectionExecutor);
    }

    private void enqueueTask(PriorityRunnable command) {
        // Example with core 2 and maximum 4: with 0 or 1 slots the task takes a core slot; with 2
        // it is queued; if the queue refuses it and fewer than 4 slots are held it takes an extra
        // slot; otherwise it is rejected.
        int ctlstate = this.ctl.get();
        if (workerCountOf(ctlstate) < this.corePoolSize) {
            if (addWorker(command, true)) {
                ExecutorHolder.DEFAULT.onTaskSubmitted();
                return;
            }
            ctlstate = this.ctl.get();
        }
        // Reached with zero slots only when the core attempt failed, for example with corePoolSize
        // 0; a slot is tried so that the task is not queued with no worker.
        if (workerCountOf(ctlstate) == 0) {
            if (addWorker(command, false)) {
                ExecutorHolder.DEFAULT.onTaskSubmitted();
                return;
            }
            ctlstate = this.ctl.get();
        }
        if (isRunning(ctlstate) && this.workQueue.offer(command)) {
            // Checks ctl again after the offer: if shutdown happened meanwhile and the task can
            // still be taken out, it is rejected; if a worker already took it, it is left to run.
            if (!isRunning(this.ctl.get()) && remove(command)) {
                reject(command.getRunnable());
                ExecutorHolder.DEFAULT.onTaskSubmitted();
                return;
            } else {
                ExecutorHolder.DEFAULT.onTaskSubmitted();
                return;
            }
        } else if (workerCountOf(ctlstate) >= this.maximumPoolSize || !addWorker(command, false)) {
            reject(command.getRunnable());
            ExecutorHolder.DEFAULT.onTaskSubmitted();
            return;
        } else {
            ExecutorHolder.DEFAULT.onTaskSubmitted();
            return;
        }
    }


    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        if (task == null) {
            return null;
        }
        FutureTask<T> ftask = new FutureTask(task, result);
        execute(ftask);
        return ftask;
    }

    /**
     * Runs two loops: the outer one reads the run state again, and the inner one retries the count
     * increment, leaving only when a failed compare-and-set shows the state has changed.
     */
    private boolean addWorker(Runnable firstTask, boolean core) {
        while (true) {
            int c = this.ctl.get();
            int rs = runStateOf(c);
            boolean workerAdded = false;
            if (rs >= 0) {
                // When the pool is not running, a slot is granted only in shutdown, with no new
                // task and a non-empty queue.
                if (rs != 0 || firstTask != null || this.workQueue.isEmpty()) {
                    return false;
                }
            }
            while (true) {
                int wc = workerCountOf(c);
                // The limit is corePoolSize for core requests and maximumPoolSize otherwise,
                // capped by the 29-bit count field.
                if (wc >= 536870911 || wc >= (core ? this.corePoolSize : this.maximumPoolSize)) {
                    return false;
                }
                if (!compareAndIncrementState(c)) {
                    c = this.ctl.get();
                    if (runStateOf(c) == rs) {
                        continue;
                    }
                    break;
                }
                try {
                    ReentrantLock mainLock = this.mainLock;
                    mainLock.lock();
                    try {
                        // The state is read again under mainLock, so a shutdown racing with the
                        // increment is seen before the task is forwarded.
                        int re = runStateOf(this.ctl.get());
                        if (re < 0 || (re == 0 && firstTask == null)) {
                            getDefaultExecutor().execute(firstTask);
                            int size = workerCountOf(this.ctl.get());
                            if (size > this.largestPoolSize) {
                                this.largestPoolSize = size;
                            }
                            workerAdded = true;
                        }
                    } finally {
                        mainLock.unlock();
                    }
                } catch (Throwable th) {
                    // Any throw from forwarding releases the reserved slot before the exception
                    // propagates.
                    addWorkerFailed();
                    throw th;
                }
                // A slot that was reserved but not used, because the state changed, is released
                // the same way.
                if (!workerAdded) {
                    addWorkerFailed();
                }
                return workerAdded;
            }
        }
    }

    /**
     * While the pool is below stop, polls the queue and uses firstTask's priority state to decide
     * whether queued PriorityRunnables run inline on this thread or go to the default executor.
     */
    public void runQueuedTask(Runnable firstTask, boolean core) {
        int c = this.ctl.get();
        int state = getTaskState(firstTask);
        if (isBelow(c, 536870912)) {
            while (true) {
                Runnable r = this.workQueue.poll();
                if (r == null) {
                    // The queue is empty, so the caller's slot is released.
                    decrementPoolState();
                    return;
                }
                if (shouldRunDirectly(state) && (r instanceof PriorityRunnable)) {
                    PriorityRunnable pr = (PriorityRunnable) r;
                    // The queued wrapper takes the caller's priority state, and its callback is
                    // cleared before it runs inline.
                    pr.markEnqueued();
                    pr.setState(state);
                    pr.setCallback((ControlledThreadPool) null);
                    r.run();
                    if (!isBelow(c, 536870912)) {
                        tryTerminate();
                        return;
                    }
                } else {
                    // Handing a task off ends the loop without releasing the slot, so the slot
                    // stays counted while that task runs.
                    getDefaultExecutor().execute(r);
                    return;
                }
            }
        }
        tryTerminate();
    }

    private int getTaskState(Runnable task) {
        if (task instanceof PriorityRunnable) {
            // Plain Runnables report 0, which shouldRunDirectly never runs inline.
            return ((PriorityRunnable) task).getState();
        }
        return 0;
    }
}
