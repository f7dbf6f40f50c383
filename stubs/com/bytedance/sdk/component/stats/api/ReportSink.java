// Stand-in for the missing part of the ad SDK: ReportSink, the batch settings of the event log's uploads (how many
// events a batch takes, how long the dispatcher waits before it sends) that the log configuration may hand out (the
// SDK's configuration hands out none, and the dispatcher keeps its own).
package com.bytedance.sdk.component.stats.api;

public interface ReportSink {
    int getBatchSize();

    long getFlushDelay();
}
