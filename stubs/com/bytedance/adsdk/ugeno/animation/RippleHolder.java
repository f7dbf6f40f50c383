// Stand-in for the ad SDK's template engine (ugeno, not served): what a ripple is drawn from: its current size.
package com.bytedance.adsdk.ugeno.animation;

public interface RippleHolder {
    float getRipple();
}
