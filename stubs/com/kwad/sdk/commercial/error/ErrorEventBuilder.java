// Stand-in for ErrorEventBuilder of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.error;

import com.kwad.sdk.commercial.model.BaseEvent;

public class ErrorEventBuilder extends BaseEvent {
    public Object detail;
    public ErrorEventBuilder setDetail(Object detail) {
        this.detail = detail;
        return this;
    }
    public ErrorEventBuilder setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }
    public ErrorEventBuilder setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
    public Object type;
    public ErrorEventBuilder setType(Object type) {
        this.type = type;
        return this;
    }
    public ErrorEventBuilder setStatus(int status) {
        this.status = status;
        return this;
    }
    public static ErrorEventBuilder create() {
        return new ErrorEventBuilder();
    }
    public int errorCode;
    public String errorDetail;
    public String errorMsg;
    public int status;
    public String url;
}
