// Stand-in for AdLogReportInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.adlog.report;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class AdLogReportInfo extends BaseJsonModel {
    public Object duration;
    public AdLogReportInfo setDuration(Object duration) {
        this.duration = duration;
        return this;
    }
    public Object rawType;
    public AdLogReportInfo setRawType(Object rawType) {
        this.rawType = rawType;
        return this;
    }
    public int stage;
    public AdLogReportInfo setStage(int stage) {
        this.stage = stage;
        return this;
    }
    public static AdLogReportInfo create() {
        return new AdLogReportInfo();
    }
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
