/*
 * Makes the threads for a pool. All threads from one factory share a ThreadGroup whose name ends
 * with the constructor's type string. Each thread is a ProxyThread named with a fixed prefix plus
 * a counter, and any thread that inherits daemon status is switched to non-daemon.
 */
package com.bytedance.sdk.component.x.pool;

import com.bytedance.sdk.component.threadpool.compat.ProxyThread;
import com.obfuscation.strings.runtime.StringDecoder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    private final ThreadGroup group;
    /**
     * getAndIncrement hands out 1, 2, 3 and so on, one number per thread, even when threads are
     * created concurrently.
     */
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    public NamedThreadFactory(String type) {
        group = new ThreadGroup(StringDecoder.decode(new byte[]{}, 210) + type);
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new ProxyThread(group, r,
                new StringBuilder(StringDecoder.decode(new byte[]{}, 248)).append(threadCounter.getAndIncrement()).toString());
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        return thread;
    }
}
