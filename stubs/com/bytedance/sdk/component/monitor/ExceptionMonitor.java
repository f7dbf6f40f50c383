// Stand-in for the missing part of the ad SDK: ExceptionMonitor, with the members the tree's files use.
package com.bytedance.sdk.component.monitor;

public interface ExceptionMonitor {
    default void report(String p0, org.json.JSONObject p1, java.io.IOException p2) {
    }
}
