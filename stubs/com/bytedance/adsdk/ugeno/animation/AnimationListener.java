// Stand-in for the ad SDK's template engine (ugeno, not served): told as a component's animation starts and ends.
package com.bytedance.adsdk.ugeno.animation;

public interface AnimationListener {
    void onAnimationStart();

    void onAnimationEnd();
}
