// Stand-in for the ad SDK's template engine (ugeno, not served): an animation a component's action can start.
package com.bytedance.adsdk.ugeno.animation;

public interface AnimationPlayer {
    void start();

    void setListener(AnimationListener listener);
}
