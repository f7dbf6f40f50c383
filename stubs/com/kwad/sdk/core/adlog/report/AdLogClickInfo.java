// Stand-in for AdLogClickInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.adlog.report;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class AdLogClickInfo extends BaseJsonModel {
    public Object adTemplate;
    public AdLogClickInfo setAdTemplate(Object adTemplate) {
        this.adTemplate = adTemplate;
        return this;
    }
    public Object errorCode;
    public AdLogClickInfo setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
        return this;
    }
    public Object extra;
    public AdLogClickInfo setExtra(Object extra) {
        this.extra = extra;
        return this;
    }
    public Object message;
    public AdLogClickInfo setMessage(Object message) {
        this.message = message;
        return this;
    }
    public Object type;
    public AdLogClickInfo setType(Object type) {
        this.type = type;
        return this;
    }
    public int stage;
    public AdLogClickInfo setStage(int stage) {
        this.stage = stage;
        return this;
    }
    public static AdLogClickInfo create() {
        return new AdLogClickInfo();
    }
    public int actionType;
    public int maxRetryCount;
    public int retryCount;
    public int status;
    public String trackUrl;
    public int retryFlag;
    public AdLogClickInfo setRetryFlag(int retryFlag) {
        this.retryFlag = retryFlag;
        return this;
    }
    public AdLogClickInfo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }
}
