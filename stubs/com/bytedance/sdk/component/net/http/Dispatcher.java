// Stand-in for the ad SDK's HTTP client (not in the tree): the queue that runs asynchronous calls.
package com.bytedance.sdk.component.net.http;

import java.util.concurrent.ExecutorService;

public abstract class Dispatcher {
    public abstract ExecutorService executorService();

    public abstract void setKeepAliveCount(int keepAliveCount);

    public abstract void setMaxRequests(int maxRequests);

    public abstract int getMaxRequests();
}
