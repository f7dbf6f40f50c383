// Stand-in for the ad SDK's template engine (ugeno, not served): the host's wrapper around a template's event listener.
package com.bytedance.adsdk.ugeno.animation.listener;

import com.bytedance.adsdk.ugeno.animation.ViewObserver;
import com.bytedance.adsdk.ugeno.listener.DelegatingListener;

public interface ListenerFactory {
    DelegatingListener wrap(ViewObserver observer);
}
