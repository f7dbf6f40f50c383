// Stand-in for the missing part of the ad SDK: CrashExtras, the extra fields that the SDK adds to its crash reports,
// kept for the run.
package com.bytedance.sdk.openadsdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CrashExtras {
    private static final CrashExtras INSTANCE = new CrashExtras();
    private final Map<String, String> extras = new ConcurrentHashMap<>();

    public static CrashExtras getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getExtraMap() {
        return extras;
    }
}
