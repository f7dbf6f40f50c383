/*
 * Creates the loader's executor: a FallbackThreadPool with one core thread, at most two threads,
 * an unbounded LinkedBlockingQueue and threads from NamedThreadFactory.
 */
package com.bytedance.sdk.component.x.pool;

import com.bytedance.sdk.component.threadpool.compat.FallbackThreadPool;
import com.obfuscation.strings.runtime.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ExecutorFactory {

    private static final TimeUnit timeUnit = TimeUnit.SECONDS;
    public static ExecutorService create() {
        FallbackThreadPool executorService = new FallbackThreadPool(1, 2, 30L, timeUnit,
                new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(StringDecoder.decode(new byte[]{}, 0)));
        // With core timeout allowed, even the single core thread ends after 30 idle seconds, so an
        // idle pool keeps no threads.
        executorService.allowCoreThreadTimeOut(true);
        return executorService;
    }
}
