// Stand-in for the missing part of the ad SDK: Scheduler, what a log session hands its events to (the TaskScheduler).
package com.bytedance.sdk.component.events.api;

public interface Scheduler {
    void enqueue(Event event);

    void start();

    void dispatch();
}
