// Stand-in for the ad SDK's template engine (ugeno, not served): told when the observed item is entered and left.
package com.bytedance.adsdk.ugeno.observer;

public interface TargetObserver {
    void onEnter();

    void onExit();
}
