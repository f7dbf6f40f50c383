// Stand-in for AdLogReportInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.adlog.report;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class AdLogReportInfo extends BaseJsonModel {
    public int actionType;
    public int errorCode;
    public String errorMsg;
    public boolean realtime;
    public int reportType;
    public int retryCount;
    public int sourceType;
    public int status;
    public long timestamp;
}
