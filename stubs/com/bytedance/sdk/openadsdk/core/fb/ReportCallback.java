// Stand-in for the missing part of the ad SDK: ReportCallback, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core.fb;

public interface ReportCallback {
    default void put(String p0, String p1) {
    }
}
