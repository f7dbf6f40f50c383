// Stand-in for the ad SDK's template engine (ugeno, not served): an item that observers can follow.
package com.bytedance.adsdk.ugeno.observer;

public interface TargetSubject {
    void addObserver(TargetObserver observer);
}
