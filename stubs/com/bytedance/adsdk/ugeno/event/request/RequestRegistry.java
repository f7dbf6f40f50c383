// Stand-in for the ad SDK's template engine (ugeno, not served): the requests of a template by their source id.
package com.bytedance.adsdk.ugeno.event.request;

import java.util.HashMap;
import java.util.Map;

public class RequestRegistry {
    private final Map<String, RequestTask> tasks = new HashMap<>();

    public RequestTask get(String sourceId) {
        return tasks.get(sourceId);
    }

    public void put(String sourceId, RequestTask task) {
        tasks.put(sourceId, task);
    }
}
