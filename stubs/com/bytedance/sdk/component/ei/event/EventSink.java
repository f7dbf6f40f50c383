// Stand-in for the missing part of the ad SDK: EventSink, with the members the tree's files use.
package com.bytedance.sdk.component.ei.event;

public interface EventSink {
    default void report(String p0, java.util.List<String> p1, boolean p2, java.util.Map<String, String> p3, org.json.JSONObject p4) {
    }
    default void reportPending(String p0) {
    }
}
