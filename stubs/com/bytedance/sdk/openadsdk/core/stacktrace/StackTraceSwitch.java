// Stand-in for the ad SDK's stack-trace report switch (not in the tree): the settings server that turns the
// report on is not part of this build, so it stays off.
package com.bytedance.sdk.openadsdk.core.stacktrace;

public class StackTraceSwitch {
    public static boolean isEnabled() {
        return false;
    }
}
