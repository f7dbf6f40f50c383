// Stand-in for the missing part of the ad SDK: StatsItem, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.report;

public interface StatsItem {
    default void appendTo(org.json.JSONObject p0) {
    }
}
