// Stand-in for the missing part of the ad SDK: ProcessEventStore, the event log's database store for the process retry policy;
// it keeps its events as the CacheStore does (a session here runs it only when it is given that policy).
package com.bytedance.sdk.component.event.core.chain.store.impl;

import android.content.Context;

import com.bytedance.sdk.component.cache.store.CacheStore;
import com.bytedance.sdk.component.ei.s.qv.retry.RetryPolicy;
import com.bytedance.sdk.component.stats.api.ContextSource;

public class ProcessEventStore extends CacheStore {
    public ProcessEventStore(Context context, RetryPolicy policy, ContextSource host) {
        super(context, policy, host);
    }
}
