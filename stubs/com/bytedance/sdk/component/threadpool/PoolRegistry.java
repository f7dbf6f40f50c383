// Stand-in for the ad SDK's registry of live thread pools (not served): keeps the pools that register, counts out-of-memory
// failures by site, and hands the shared background executor to a pool that can't start a thread.
package com.bytedance.sdk.component.threadpool;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public class PoolRegistry {
    public static final PoolRegistry instance = new PoolRegistry();

    private final Set<ThreadPoolExecutor> pools = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<ThreadPoolExecutor, Boolean>()));
    private final Map<String, Integer> oomCounts = new ConcurrentHashMap<>();

    public void register(ThreadPoolExecutor pool) {
        pools.add(pool);
    }

    public void unregister(ThreadPoolExecutor pool) {
        pools.remove(pool);
    }

    public void recordOom(String site) {
        oomCounts.merge(site, 1, Integer::sum);
    }

    public String getQueueKey(BlockingQueue<?> queue) {
        return queue == null ? "" : queue.getClass().getName();
    }

    public ExecutorService getFallbackExecutor(String name, String queueKey) {
        return ExecutorHolder.instance.getBackgroundExecutor();
    }
}
