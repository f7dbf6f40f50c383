// Stand-in for the ad SDK's HTTP client (not in the tree): the timings of one call.
package com.bytedance.sdk.component.net.http;

import com.bytedance.sdk.component.core.net.EventListener2;

public class Metrics {
    public final EventListener2 timings;

    public Metrics(EventListener2 timings) {
        this.timings = timings;
    }
}
