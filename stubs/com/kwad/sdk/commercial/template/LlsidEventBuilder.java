// Stand-in for LlsidEventBuilder of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.template;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class LlsidEventBuilder extends BaseJsonModel {
    public Object errorCode;
    public LlsidEventBuilder setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
        return this;
    }
    public Object extraMessage;
    public LlsidEventBuilder setExtraMessage(Object extraMessage) {
        this.extraMessage = extraMessage;
        return this;
    }
    public Object llsid;
    public LlsidEventBuilder setLlsid(Object llsid) {
        this.llsid = llsid;
        return this;
    }
    public Object message;
    public LlsidEventBuilder setMessage(Object message) {
        this.message = message;
        return this;
    }
    public Object posId;
    public LlsidEventBuilder setPosId(Object posId) {
        this.posId = posId;
        return this;
    }
    public static LlsidEventBuilder create() {
        return new LlsidEventBuilder();
    }
    public String requestDetail;
    public String requestId;
}
