// Stand-in for the missing part of the ad SDK: EventQueryable, what the event log asks of a database store besides
// its reads (events by their keys, whether it holds enough or any rows).
package com.bytedance.sdk.component.cache.store;

import com.bytedance.sdk.component.events.api.Event;

import java.util.List;

public interface EventQueryable {
    List<Event> loadEvents(int limit, Event event, boolean immediate, List<String> keys, String tag);

    boolean checkQuota(int code, String tag, Event event);

    boolean exceedsQuota(String tag);
}
