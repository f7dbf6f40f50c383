// Stand-in for the missing part of the ad SDK: ReportLogger, with the members the tree's files use.
package com.bytedance.sdk.component.stats.core.report;

public class ReportLogger {
    public static void logDebug(String p0, String p1, com.bytedance.sdk.component.stats.api.ContextSource p2) {
    }
}
