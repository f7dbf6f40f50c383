// Stand-in for the missing part of the ad SDK: ReportSink, an extra receiver of the event log's reports that the log
// configuration may hand out (the SDK's configuration hands out none).
package com.bytedance.sdk.component.stats.api;

public interface ReportSink {
}
