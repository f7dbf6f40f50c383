// Stand-in for the missing part of the ad SDK: Encoder, the event log's payload encoder (the SDK's AdStatsEncoder
// implements it) that the log configuration hands out.
package com.bytedance.sdk.component.stats.api;

public interface Encoder {
}
