// Stand-in for AdReportInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.event;

import com.kwad.sdk.commercial.model.BaseEvent;

public class AdReportInfo extends BaseEvent {
    public Object detail;
    public AdReportInfo setDetail(Object detail) {
        this.detail = detail;
        return this;
    }
    public Object errorCode;
    public AdReportInfo setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
        return this;
    }
    public Object errorMsg;
    public AdReportInfo setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
    public AdReportInfo setStatus(int status) {
        this.status = status;
        return this;
    }
    public static AdReportInfo create() {
        return new AdReportInfo();
    }
    public String extra;
    public String message;
    public int status;
    public String url;
}
