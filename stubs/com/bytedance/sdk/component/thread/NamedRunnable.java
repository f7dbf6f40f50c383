// Stand-in for the ad SDK's named task (not served): a Runnable with a name and a thread priority.
package com.bytedance.sdk.component.thread;

public abstract class NamedRunnable implements Runnable {
    private final String name;
    private int priority = Thread.NORM_PRIORITY;

    public NamedRunnable() {
        this("");
    }

    public NamedRunnable(String name) {
        this.name = name;
    }

    public NamedRunnable(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
