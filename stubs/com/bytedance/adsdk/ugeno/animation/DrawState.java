// Stand-in for the ad SDK's template engine (ugeno, not served): the state a component's ripple is drawn in.
package com.bytedance.adsdk.ugeno.animation;

public interface DrawState extends RippleHolder {
}
