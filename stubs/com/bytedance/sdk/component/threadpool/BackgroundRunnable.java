// Stand-in for the ad SDK's marker of a task handed to the background pool (not served).
package com.bytedance.sdk.component.threadpool;

import com.bytedance.sdk.component.threadpool2.PriorityRunnable;

public class BackgroundRunnable extends PriorityRunnable {
    public BackgroundRunnable(Runnable runnable) {
        super(runnable);
    }
}
