// Stand-in for CommercialStatusParams of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.params;

import com.kwad.sdk.commercial.model.BaseEvent;

public class CommercialStatusParams extends BaseEvent {
    public Object buttonKey;
    public CommercialStatusParams setButtonKey(Object buttonKey) {
        this.buttonKey = buttonKey;
        return this;
    }
    public Object buttonTitle;
    public CommercialStatusParams setButtonTitle(Object buttonTitle) {
        this.buttonTitle = buttonTitle;
        return this;
    }
    public Object errorCode;
    public CommercialStatusParams setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
        return this;
    }
    public Object errorMsg;
    public CommercialStatusParams setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
    public Object position;
    public CommercialStatusParams setPosition(Object position) {
        this.position = position;
        return this;
    }
    public Object sessionId;
    public CommercialStatusParams setSessionId(Object sessionId) {
        this.sessionId = sessionId;
        return this;
    }
    public CommercialStatusParams setStatus(int status) {
        this.status = status;
        return this;
    }
    public static CommercialStatusParams create() {
        return new CommercialStatusParams();
    }
    public String btnText;
    public String desc;
    public int duration;
    public int status;
    public String title;
    public int type;
    public String url;
}
