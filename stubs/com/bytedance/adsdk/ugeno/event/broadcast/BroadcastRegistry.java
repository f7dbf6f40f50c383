// Stand-in for the ad SDK's template engine (ugeno, not served): the broadcast listeners by event name.
package com.bytedance.adsdk.ugeno.event.broadcast;

public interface BroadcastRegistry {
    BroadcastListener getListener(String name);
}
