// Stand-in for ActionBuilder of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.scene;

import com.kwad.sdk.commercial.model.BaseEvent;

public class ActionBuilder extends BaseEvent {
    public ActionBuilder setAdNum(int adNum) {
        this.adNum = adNum;
        return this;
    }
    public Object errorCode;
    public ActionBuilder setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
        return this;
    }
    public Object errorMsg;
    public ActionBuilder setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
    public ActionBuilder setExtraMessage(String extraMessage) {
        this.extraMessage = extraMessage;
        return this;
    }
    public Object flag;
    public ActionBuilder setFlag(Object flag) {
        this.flag = flag;
        return this;
    }
    public Object message;
    public ActionBuilder setMessage(Object message) {
        this.message = message;
        return this;
    }
    public Object posId;
    public ActionBuilder setPosId(Object posId) {
        this.posId = posId;
        return this;
    }
    public String action;
    public String type;
    public ActionBuilder setAction(String action) {
        this.action = action;
        return this;
    }
    public ActionBuilder setType(String type) {
        this.type = type;
        return this;
    }
    public static ActionBuilder create() {
        return new ActionBuilder();
    }
    public int adNum;
    public String adSource;
    public boolean extraFlag;
    public String extraMessage;
    public String methodName;
    public boolean statusFlag;
}
