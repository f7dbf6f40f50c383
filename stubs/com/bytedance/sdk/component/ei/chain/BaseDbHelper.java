// Stand-in for the missing part of the ad SDK: BaseDbHelper, the base of the event log's database stores: the reads,
// the delete and the test of which events a store keeps, that each store writes for its own table.
package com.bytedance.sdk.component.ei.chain;

import com.bytedance.sdk.component.events.api.Event;

import java.util.List;

public abstract class BaseDbHelper {
    public abstract List<Event> query(int limit, String sqlName, int queryType, boolean byName);

    public abstract List<Event> queryByName(String sqlName, int queryType, boolean filterInvalidId);

    public abstract String delete(List<Event> events);

    public abstract boolean shouldCache(Event event);
}
