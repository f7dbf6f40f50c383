// Stand-in for the ad SDK's image pipeline (not served): the times of one network fetch.
package com.bytedance.sdk.component.loader.net;

public class FetchMetrics {
    private long startTime;
    private long responseTime;
    private long endTime;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
