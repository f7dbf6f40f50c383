// Stand-in for AdLogReportInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.adlog.report;

import com.kwad.sdk.core.response.model.AdTemplate;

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
    public int actionCode;
    public AdLogReportInfo setActionCode(int actionCode) {
        this.actionCode = actionCode;
        return this;
    }
    public AdLogReportInfo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }
    public int logType;
    public AdLogReportInfo setLogType(int logType) {
        this.logType = logType;
        return this;
    }
    public String tag;
    public AdLogReportInfo setTag(String tag) {
        this.tag = tag;
        return this;
    }
    public int resultCode;
    public AdLogReportInfo setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }
    public String resultExtra;
    public AdLogReportInfo setResultExtra(String resultExtra) {
        this.resultExtra = resultExtra;
        return this;
    }
    public AdTemplate adTemplate;
    public AdLogReportInfo setAdTemplate(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
        return this;
    }
}
