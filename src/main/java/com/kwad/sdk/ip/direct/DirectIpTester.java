/*
 * Measures TCP connect latency to one IP address by starting several non-blocking connects at once
 * and averaging their elapsed times. measure starts a ConnectWorker thread that owns a Selector.
 * startConnect opens each channel on the caller's thread and hands unfinished ones to the worker
 * through the synchronized pendingTasks list, waking the selector so the worker registers them.
 * The worker stamps endTime when a connect completes. After a fixed sleep, measure stops and joins
 * the worker, then each ConnectTask's report turns its times or error into a success flag and
 * latency, which measure folds into an IpTestResult.
 */
package com.kwad.sdk.ip.direct;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.utils.CloseableUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.LinkedList;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public final class DirectIpTester {
    public static int defaultPort = 80;
    /**
     * Read by every ConnectTask constructor, so a change affects only tasks created afterwards.
     */
    public static int port = 80;
    /**
     * Runs the delayed channel-close runnables posted by startConnect on the main looper.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Opens several non-blocking connections to the given ip and records the average connect latency.
     */
    public static IpTestResult measure(String ip, long timeoutMs) {
        // A fifth of the timeout is added as slack to both the task timeout and the sleep, e.g.
        // 1000 ms gives 200 ms and a 1200 ms total wait.
        long timerTimeout = timeoutMs / 5;
        Logger2.d(oo0oOoOO.oo0oOoOO(new byte[]{}, 33),
                new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 225)).append(ip).toString());
        IpTestResult result = new IpTestResult(ip);
        ConnectWorker worker;
        // Selector.open in the field initializer can throw here; the early return then yields a
        // result still at latency -1 and success false.
        try {
            worker = new ConnectWorker();
        } catch (Throwable th) {
            th.printStackTrace();
            worker = null;
        }
        if (worker == null) {
            return result;
        }
        try {
            worker.start();
        } catch (Throwable th) {
            th.printStackTrace();
            return result;
        }
        LinkedList<ConnectTask> items = new LinkedList<>();
        // Opens one connect per attempt, three with IpTestResult's constructor default. Each task
        // is kept in items even if startConnect fails, so it still counts in the average.
        for (int i = 0; i < result.getAttemptCount(); i++) {
            ConnectTask task = new ConnectTask(ip);
            task.timeoutMs = timeoutMs + timerTimeout;
            items.add(task);
            try {
                worker.startConnect(task);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        long sleepTime = timeoutMs + timerTimeout;
        try {
            // The fixed sleep, not a completion signal, bounds the measurement; connects still
            // pending after it keep endTime 0 and are reported as failures.
            Thread.sleep(sleepTime);
        } catch (Throwable th) {
            th.printStackTrace();
            return result;
        }
        try {
            // shutdown lets run leave its loop and close the selector; join waits for that, so the
            // worker's endTime writes are visible before the reports read them.
            worker.shutdown();
            worker.join();
        } catch (Throwable th) {
            th.printStackTrace();
            return result;
        }
        float totalLatency = 0.0f;
        boolean success = true;
        // success is a running AND, so one failed task fails the whole result. A failed task adds
        // latency 0, lowering the mean: 40, 60 and a failure give 100 / 3 ≈ 33.3.
        for (ConnectTask task : items) {
            task.report();
            success &= ConnectTask.isSuccessful(task);
            result.setSuccess(success);
            totalLatency += ConnectTask.getLatency(task);
        }
        Logger2.d(OO.oo0oOoOO(new byte[]{}, 179),
                new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 212)).append(totalLatency)
                        .append(OO.oo0oOoOO(new byte[]{}, 247)).append(items.size()).toString());
        // Float division, so an attempt count of 0 would give NaN rather than an exception.
        result.setLatency(totalLatency / items.size());
        return result;
    }

    /**
     * Single background thread that owns the selector; opening it in a field initializer is why
     * the constructor declares IOException.
     */
    public static final class ConnectWorker extends Thread {
        /**
         * Volatile so the stop flag written on the measuring thread is seen by the run loop.
         */
        public volatile boolean stopped = false;
        /**
         * Guarded by locking the list itself: startConnect appends on the caller's thread, and
         * registerPending drains it on the worker.
         */
        public LinkedList pendingTasks = new LinkedList<>();
        public Selector selector = Selector.open();

        public ConnectWorker() throws IOException {
            setName(oo0oOoOO.oo0oOoOO(new byte[]{}, 116));
        }

        private void processSelectedKeys() {
            Iterator<SelectionKey> it = this.selector.selectedKeys().iterator();
            while (it.hasNext()) {
                SelectionKey key = it.next();
                // Removing the key from the selected set keeps it from being handled again after
                // the next select.
                it.remove();
                ConnectTask task = (ConnectTask) key.attachment();
                SocketChannel socketChannel = (SocketChannel) key.channel();
                try {
                    // finishConnect returns false while the handshake is still in progress; the
                    // key then stays registered for a later select.
                    if (socketChannel.finishConnect()) {
                        key.cancel();
                        task.endTime = SystemClock.elapsedRealtime();
                        socketChannel.close();
                    }
                } catch (Throwable th) {
                    // A failed connect leaves endTime 0, so report takes the error branch.
                    CloseableUtils.closeQuietly(socketChannel);
                    task.error = th;
                }
            }
        }

        /**
         * Runs on the worker between selects, since registering with a selector that is blocked in
         * select would wait; the wakeup in startConnect unblocks select so this loop runs.
         */
        private void registerPending() throws IOException {
            synchronized (this.pendingTasks) {
                while (this.pendingTasks.size() > 0) {
                    ConnectTask task = (ConnectTask) this.pendingTasks.removeFirst();
                    // A failed registration closes the channel and records the error, so the task
                    // reports as failed.
                    try {
                        // 8 is SelectionKey.OP_CONNECT
                        task.channel.register(this.selector, 8, task);
                    } catch (Throwable th) {
                        task.channel.close();
                        task.error = th;
                    }
                }
            }
        }

        @Override
        public final void run() {
            // The outer loop restarts selection after any thrown exception; the only way out is
            // after stopped is seen.
            while (true) {
                try {
                    // select blocks until a connect is ready or wakeup is called. The stop flag is
                    // checked only after each full pass, so tasks queued just before shutdown are
                    // still registered.
                    do {
                        if (this.selector.select() > 0) {
                            processSelectedKeys();
                        }
                        registerPending();
                    } while (!this.stopped);
                    Selector selector = this.selector;
                    if (selector != null) {
                        try {
                            selector.close();
                        } catch (IOException unused) {
                        }
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        /**
         * Sets the flag before waking the selector, so the woken loop sees it on its next check.
         */
        public final void shutdown() {
            this.stopped = true;
            Selector selector = this.selector;
            if (selector != null) {
                try {
                    selector.wakeup();
                } catch (Throwable unused) {
                }
            }
        }

        /**
         * Every path posts a close of the channel after task.timeoutMs on the main handler, which
         * limits how long a channel stays open. Any exception is stored in task.error.
         */
        public final void startConnect(final ConnectTask task) {
            SocketChannel channel = null;
            try {
                channel = SocketChannel.open();
                channel.configureBlocking(false);
                boolean connect = channel.connect(task.address);
                task.channel = channel;
                // startTime is stamped after connect returns, so the time spent starting the
                // connect is not counted.
                task.startTime = SystemClock.elapsedRealtime();
                // A non-blocking connect returns true only when it is established at once; latency
                // is then 0 and the channel is closed here, with no selector involvement.
                if (connect) {
                    task.endTime = task.startTime;
                    CloseableUtils.closeQuietly(channel);
                } else {
                    synchronized (this.pendingTasks) {
                        this.pendingTasks.add(task);
                    }
                    Selector selector = this.selector;
                    if (selector != null) {
                        try {
                            selector.wakeup();
                        } catch (Throwable unused) {
                        }
                    }
                }
            } catch (Throwable th) {
                try {
                    CloseableUtils.closeQuietly(channel);
                    task.error = th;
                } finally {
                    try {
                        final SocketChannel channelToClose2 = channel;
                        DirectIpTester.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                CloseableUtils.closeQuietly(channelToClose2);
                            }
                        }, task.timeoutMs);
                    } catch (Throwable unused) {
                    }
                }
                return;
            }
            try {
                final SocketChannel channelToClose = channel;
                DirectIpTester.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        CloseableUtils.closeQuietly(channelToClose);
                    }
                }, task.timeoutMs);
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * State of a single connection attempt, written by both the measuring thread and the worker;
     * endTime 0 means the connect never completed.
     */
    public static final class ConnectTask {
        public SocketChannel channel;
        public long timeoutMs;
        private float latencyMs;
        public InetSocketAddress address;
        /**
         * Both hold SystemClock.elapsedRealtime milliseconds.
         */
        public long startTime, endTime = 0;
        public Throwable error;
        public boolean reported = false;
        private boolean success;

        /**
         * If resolution fails, error is set and address stays null.
         */
        public ConnectTask(String ip) {
            try {
                this.address = new InetSocketAddress(InetAddress.getByName(ip), port);
            } catch (Throwable th) {
                this.error = th;
            }
        }

        public static boolean isSuccessful(ConnectTask task) {
            return task.success;
        }

        public static float getLatency(ConnectTask task) {
            return task.latencyMs;
        }

        /**
         * A completion time takes precedence over an error. For example, startTime 1000 and
         * endTime 1045 give latency 45 and success. If there is neither, the task fails with
         * latency left at 0.
         */
        public final void report() {
            String reportResult;
            if (this.endTime != 0) {
                StringBuilder builder = new StringBuilder().append(Long.toString(this.endTime - this.startTime));
                reportResult = oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oOOo00o(new byte[]{31, 108}, 169, builder);
                this.latencyMs = (float) (this.endTime - this.startTime);
                this.success = true;
            } else if (this.error != null) {
                reportResult = this.error.toString();
                this.success = false;
            } else {
                reportResult = oo0oOoOO.oo0oOoOO(new byte[]{}, 1);
                this.success = false;
            }
            Logger2.d(OO.oo0oOoOO(new byte[]{}, 19), this.address + OO.oo0oOoOO(new byte[]{}, 227) + reportResult);
            this.reported = true;
        }
    }
}
