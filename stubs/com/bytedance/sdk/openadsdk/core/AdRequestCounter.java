// Stand-in for the missing part of the ad SDK: AdRequestCounter, which counts the ad requests since the app last came
// to the front.
package com.bytedance.sdk.openadsdk.core;

import java.util.concurrent.atomic.AtomicInteger;

public class AdRequestCounter {
    private static final AtomicInteger COUNT = new AtomicInteger();

    public static int increment() {
        return COUNT.incrementAndGet();
    }

    public static void update() {
        COUNT.set(0);
    }

    public static int getCount() {
        return COUNT.get();
    }
}
