// Stand-in for the ad SDK's integration-check reporter (not in the tree): writes what the SDK's self-check
// found to the system log at the given priority.
package com.bytedance.sdk.openadsdk.tools;

import android.util.Log;

public class DebugReporter {
    public static void report(int priority, String message) {
        Log.println(priority, "DebugReporter", String.valueOf(message));
    }
}
