// Stand-in for the ad SDK's template engine (ugeno, not served): told of a broadcast event.
package com.bytedance.adsdk.ugeno.event.broadcast;

public interface BroadcastCallback {
}
