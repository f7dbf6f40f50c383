/*
 * Runs asynchronous calls on a thread pool with a cap on how many run at once, and tracks
 * synchronous calls while they execute. enqueue starts a call at once if fewer than maxRequests
 * are running, otherwise parks it in readyAsyncCalls. When a running call finishes,
 * finishAsyncCall removes it and promoteCalls moves waiting calls, oldest first, into the running
 * set until the cap is reached again. Every change to the three deques happens while holding the
 * dispatcher's monitor.
 */
package com.bytedance.sdk.component.net.client.impl;

import com.bytedance.sdk.component.net.http.Dispatcher;
import com.bytedance.sdk.component.threadpool.compat.FallbackThreadPool;
import com.bytedance.sdk.component.threadpool.compat.ProxyThread;
import com.textcrypt.runtime.codec.StringDecoder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncDispatcher extends Dispatcher {

    private final Deque<HttpCall.AsyncCall> readyAsyncCalls = new ArrayDeque<>();
    private final Deque<HttpCall.AsyncCall> runningAsyncCalls = new ArrayDeque<>();
    private final Deque<HttpCall> executedCalls = new ArrayDeque<>();

    private ExecutorService executorService;

    private AtomicInteger maxRequests = new AtomicInteger(64);

    public AsyncDispatcher() {

        if (executorService == null) {
            // Zero core threads, no upper bound, idle threads kept for 20 seconds and a
            // SynchronousQueue as hand-off, so the pool sets no thread cap of its own and the
            // limit comes from maxRequests; threads are non-daemon at priority 10.
            executorService = new FallbackThreadPool(0, Integer.MAX_VALUE, 20L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread result = new ProxyThread(r, StringDecoder.decode(new byte[]{}, 71));
                    result.setDaemon(false);
                    result.setPriority(10);
                    return result;
                }
            });
        }
    }

    /**
     * Called only from finish, under the lock. Example: with a cap of 64, 63 running and three
     * waiting, the first waiting call is submitted and the loop stops once running reaches 64.
     */
    private void promoteCalls() {
        if (runningAsyncCalls.size() >= getMaxRequests()) {
            return;
        }
        if (readyAsyncCalls.isEmpty()) {
            return;
        }

        for (Iterator<HttpCall.AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
            HttpCall.AsyncCall call = i.next();

            i.remove();
            runningAsyncCalls.add(call);
            if (call != null) {
                call.notifyCallStart();
            }
            executorService().submit(call);
            if (runningAsyncCalls.size() >= getMaxRequests()) {
                return;
            }
        }
    }

    @Override
    public ExecutorService executorService() {
        return executorService;
    }

    @Override
    public void setKeepAliveCount(int keepAliveCount) {

    }

    /**
     * Only stores the new cap; a raised cap lets waiting calls start the next time a call
     * finishes, and later enqueue calls compare against it.
     */
    @Override
    public void setMaxRequests(int maxRequests) {
        this.maxRequests.set(maxRequests);
    }

    public void finishAsyncCall(HttpCall.AsyncCall call) {
        finish(runningAsyncCalls, call, true);
    }

    @Override
    public int getMaxRequests() {
        return maxRequests.get();
    }

    public void finishSyncCall(HttpCall call) {
        finish(executedCalls, call, false);
    }

    public synchronized void enqueue(HttpCall.AsyncCall call) {
        try {
            if (runningAsyncCalls.size() < getMaxRequests()) {
                runningAsyncCalls.add(call);
                if (call != null) {
                    call.notifyCallStart();
                }
                executorService().submit(call);
            } else {
                readyAsyncCalls.add(call);
            }
        } catch (Throwable e) {

        }

    }

    public synchronized void addExecutedCall(HttpCall call) {
        executedCalls.add(call);
    }

    private <T> void finish(Deque<T> calls, T call, boolean promoteCalls) {
        synchronized (this) {
            calls.remove(call);
            if (promoteCalls) {
                promoteCalls();
            }
        }
    }
}
