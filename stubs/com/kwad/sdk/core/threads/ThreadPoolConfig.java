// Stand-in for ThreadPoolConfig of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.threads;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class ThreadPoolConfig extends BaseJsonModel {
    public int corePoolSize;
    public long idleTimeout;
    public long interval;
    public int keepAliveSeconds;
    public int maxPoolSize;
    public String poolName;
    public int queueCapacity;
    public long reportDelay;
    public int reportLimit;
    public int sampleCount;
    public long taskTimeout;
}
