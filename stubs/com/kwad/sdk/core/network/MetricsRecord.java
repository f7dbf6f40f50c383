// Stand-in for MetricsRecord of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.network;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class MetricsRecord extends BaseJsonModel {
    public long connectCost;
    public long connectStartTime;
    public int connectionReused;
    public long dataParseCost;
    public long dnsCost;
    public long dnsStartTime;
    public int errorCode;
    public String errorMessage;
    public String host;
    public int httpCode;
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
