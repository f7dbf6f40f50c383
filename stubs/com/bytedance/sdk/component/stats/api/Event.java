// Stand-in for the missing part of the ad SDK: Event, with the members the tree's files use.
package com.bytedance.sdk.component.stats.api;

public interface Event {
    default org.json.JSONObject toJson() {
        return null;
    }
    default Boolean getId() {
        return null;
    }
}
