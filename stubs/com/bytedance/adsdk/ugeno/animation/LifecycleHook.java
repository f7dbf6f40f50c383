// Stand-in for the ad SDK's template engine (ugeno, not served): a listener the interactions of a component are told through.
package com.bytedance.adsdk.ugeno.animation;

public interface LifecycleHook {
}
