// Stand-in for the ad SDK's thread wrapper (not served): a thread that runs the wrapped thread's work under its name.
package com.bytedance.sdk.component.threadpool2;

public class WrappedThread extends Thread {
    public WrappedThread(Thread thread) {
        super(thread, thread.getName());
    }
}
