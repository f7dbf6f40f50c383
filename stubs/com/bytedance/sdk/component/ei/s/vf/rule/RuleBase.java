// Stand-in for the missing part of the ad SDK: RuleBase, one in-memory queue of the event log's memory chain: it keeps
// the events its rule matches (their keys also go in the chain's shared key queue), hands them out in batches no
// larger than its retry policy allows, and lets go of a batch once it is sent.
package com.bytedance.sdk.component.ei.s.vf.rule;

import com.bytedance.sdk.component.ei.chain.ChainResult;
import com.bytedance.sdk.component.ei.s.qv.retry.RetryPolicy;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.stats.api.ContextSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public abstract class RuleBase<T extends Event> {
    private final RetryPolicy policy;
    private final Queue<String> keys;
    private final String name;
    private final ContextSource config;
    private final List<Event> events = new ArrayList<>();

    public RuleBase(RetryPolicy policy, Queue<String> keys, String name, ContextSource config) {
        this.policy = policy;
        this.keys = keys;
        this.name = name;
        this.config = config;
    }

    public abstract boolean matches(T event);

    @SuppressWarnings("unchecked")
    private boolean accepts(Event event) {
        return event != null && matches((T) event);
    }

    public synchronized void addEvent(Event event) {
        if (accepts(event)) {
            events.add(event);
            keys.add(event.getId());
        }
    }

    public synchronized ChainResult evict(int batchSize, List<Event> sent, int dynamicLimit) {
        ChainResult result = new ChainResult();
        if (sent == null || sent.isEmpty() || !accepts(sent.get(0))) {
            return result;
        }
        for (Event event : sent) {
            events.remove(event);
            keys.remove(event.getId());
        }
        result.setSuccess(true);
        return result;
    }

    public synchronized List<Event> query(int batchSize, Event event, boolean immediate, List<String> skipKeys, String tag) {
        if (event != null && !accepts(event)) {
            return null;
        }
        int limit = policy == null ? batchSize : policy.getMaxCount();
        List<Event> batch = new ArrayList<>();
        for (Event queued : events) {
            if (batch.size() >= limit) {
                break;
            }
            if (skipKeys == null || !skipKeys.contains(queued.getId())) {
                batch.add(queued);
            }
        }
        return batch;
    }

    public synchronized boolean replace(int code, String eventId, Event newEvent) {
        for (int i = 0; i < events.size(); i++) {
            if (eventId != null && eventId.equals(events.get(i).getId())) {
                events.set(i, newEvent);
                return true;
            }
        }
        return false;
    }
}
