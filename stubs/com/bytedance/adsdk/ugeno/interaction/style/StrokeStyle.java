// Stand-in for the ad SDK's template engine (ugeno, not served): the registry object a component keeps: its interactions' requests and its broadcast listeners.
package com.bytedance.adsdk.ugeno.interaction.style;

import com.bytedance.adsdk.ugeno.event.broadcast.BroadcastListener;
import com.bytedance.adsdk.ugeno.event.broadcast.BroadcastRegistry;
import com.bytedance.adsdk.ugeno.event.request.RequestRegistry;

import java.util.HashMap;
import java.util.Map;

public class StrokeStyle extends RequestRegistry implements BroadcastRegistry {
    private final Map<String, BroadcastListener> listeners = new HashMap<>();

    @Override
    public BroadcastListener getListener(String name) {
        return listeners.get(name);
    }
}
