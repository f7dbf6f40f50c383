/*
 * Starts threads through a lazily created ThreadProxy instead of the native thread when
 * ExecutorHolder.isProxyEnabled(1) is true. Once the proxy exists, interrupt and isInterrupted are
 * forwarded to it. If starting throws OutOfMemoryError, the failure is recorded in PoolRegistry,
 * and a plain Thread.start is retried on the shared scheduled executor after ExecutorHolder's
 * retry delay.
 */
package com.bytedance.sdk.component.threadpool.compat;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.threadpool.ExecutorHolder;
import com.bytedance.sdk.component.threadpool.PoolRegistry;
import com.bytedance.sdk.component.threadpool.core.ThreadProxy;

import java.util.concurrent.TimeUnit;

public class ProxyThread extends Thread {

    private ThreadProxy proxy;

    public ProxyThread() {
        super();
    }

    public ProxyThread(Runnable target) {
        super(target);
    }

    public ProxyThread(String name) {
        super(name);
    }

    public ProxyThread(ThreadGroup group, Runnable target) {
        super(group, target);
    }

    public ProxyThread(ThreadGroup group, String name) {
        super(group, name);
    }

    public ProxyThread(Runnable target, String name) {
        super(target, name);
    }

    public ProxyThread(ThreadGroup group, Runnable target, String name) {
        super(group, target, name);
    }

    public ProxyThread(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, target, name, stackSize);
    }

    @Override
    public void interrupt() {
        // The proxy exists only after a proxied start, so before that the thread's own interrupt
        // state is used.
        if (proxy != null) {
            proxy.interrupt();
        } else {
            super.interrupt();
        }
    }

    @Override
    public boolean isInterrupted() {
        if (proxy != null) {
            return proxy.isInterrupted();
        } else {
            return super.isInterrupted();
        }
    }

    public boolean isProxyEnable() {
        return ExecutorHolder.instance.isProxyEnabled(1);
    }

    @Override
    public synchronized void start() {
        try {
            if (isProxyEnable()) {
                // The proxy is reused across start calls, so interrupt routing keeps pointing at
                // the same proxy.
                if (proxy == null) {
                    proxy = new ThreadProxy(this);
                }
                proxy.start();
            } else {
                super.start();
            }
        } catch (OutOfMemoryError e) {
            PoolRegistry.instance.recordOom(OO.oo0oOoOO(new byte[]{}, 58));
            ExecutorHolder holder = ExecutorHolder.instance;
            // 重试
            holder.getScheduledExecutor().schedule(new Runnable() {
                @Override
                public void run() {
                    // The retry calls Thread.start directly, bypassing the proxy, and runs later
                    // on the scheduled executor, so start returns before the thread has actually
                    // started.
                    ProxyThread.super.start();
                }
            }, holder.getRetryDelayMillis(), TimeUnit.MILLISECONDS);
        }
    }
}
