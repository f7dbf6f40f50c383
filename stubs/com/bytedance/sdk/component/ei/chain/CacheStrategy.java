// Stand-in for the missing part of the ad SDK: CacheStrategy, the event log's event store chain (memory rules, database
// stores, both together) that the batch dispatcher stores events in and takes batches from.
package com.bytedance.sdk.component.ei.chain;

import com.bytedance.sdk.component.events.api.Event;

import java.util.List;

public interface CacheStrategy {
    void store(Event event);

    ChainResult evict(int reportBatchSize, List<Event> events, int dynamicLimit);

    List<Event> queryWithKeys(int reportBatchSize, Event event, boolean immediate, List<String> keys);

    List<Event> query(int reportBatchSize, Event event, boolean immediate, String tag);

    boolean replace(int code, String eventId, Event newEvent);
}
