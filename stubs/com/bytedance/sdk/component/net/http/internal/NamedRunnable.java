// Stand-in for the ad SDK's HTTP client (not in the tree): a Runnable that runs under a thread name.
package com.bytedance.sdk.component.net.http.internal;

public abstract class NamedRunnable implements Runnable {
    private final String name;

    public NamedRunnable(String name) {
        this.name = name;
    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String old = thread.getName();
        thread.setName(name);
        try {
            execute();
        } finally {
            thread.setName(old);
        }
    }

    public abstract void execute();
}
