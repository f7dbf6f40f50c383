// Stand-in for the ad SDK's template engine (ugeno, not served): a component listening for a broadcast event by name.
package com.bytedance.adsdk.ugeno.event.broadcast;

public interface BroadcastListener {
    void onBroadcastEvent(String name);
}
