// Stand-in for the missing part of the ad SDK: EventListener, with the members the tree's files use.
package com.bytedance.pangle.listener;

public interface EventListener {
    default void onEvent(String p0, org.json.JSONObject p1, org.json.JSONObject p2, org.json.JSONObject p3) {
    }
}
