// Stand-in for the ad SDK's click-state store (SDK internal, not served): the state that an ad's views leave for its
// next click report, kept in memory by the ad's key; the report removes what it reads.
package com.bytedance.sdk.component.click.state;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClickStateStore {
    private static final ClickStateStore INSTANCE = new ClickStateStore();
    private final Map<String, Map<String, Object>> states = new ConcurrentHashMap<>();

    public static ClickStateStore getInstance() {
        return INSTANCE;
    }

    // The state kept for the key (a new empty one where none is), left in the store for the next report.
    public Map<String, Object> obtain(String key) {
        return states.computeIfAbsent(key, k -> new HashMap<>());
    }
}
