// Stand-in for the missing part of the ad SDK: ExecutorHelper, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.image;

public class ExecutorHelper {
    public static java.util.concurrent.ScheduledFuture<?> schedule(com.bytedance.sdk.component.adexpress.dynamic.animation.effect.BaseAnimation.ResumeTask p0, long p1, java.util.concurrent.TimeUnit p2) {
        return null;
    }
}
