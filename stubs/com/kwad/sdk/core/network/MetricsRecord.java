// Stand-in for MetricsRecord of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.network;

public class MetricsRecord extends NetworkInfo2 {
    /** Read by the request tracker; no parser sets them. */
    public long start;
    public long connectDuration;
    public long responseDuration;
    public long totalDuration;
    public long responseCost;
    public long finishStartCost;
    public long finishCost;
    public long totalTime;
    public int state;
    public int retry;
    public String remoteIp;
    public String source;
    public int recommendAvgLatency;
    public int backUpAvgLatency;
    public int otherBestLatency;
    public long connectCost;
    public long connectStartTime;
    public int connectionReused;
    public long dataParseCost;
    public long dnsCost;
    public long dnsStartTime;
    public int netType;
    public int protocolVersion;
    public int proxyUsed;
    public long requestEndTime;
    public long requestSendCost;
    public long requestSize;
    public long requestStartTime;
    public long responseBodySize;
    public long responseHeaderSize;
    public long responseReceiveCost;
    public long responseSize;
    public int result;
    public int retryCount;
    public long tlsCost;
    public long tlsStartTime;
    public long totalCost;
    public long waitResponseCost;
}
