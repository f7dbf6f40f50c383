// Stand-in for CommercialEvent of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them. The
// reporters' setters fill the parsed fields where the names match (code, extra, type), and fields of
// their own where none does; the detail is the event's message, which the keyword filter reads.
package com.kwad.sdk.commercial.filter;

import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.BaseJsonModel;

import org.json.JSONObject;

public class CommercialEvent extends BaseJsonModel {
    public String extraInfo;
    public int requestType;
    public int resultCode;
    public String resultMessage;
    public int status;
    public String message;
    public String reason;
    public int count;
    public JSONObject templateInfo;

    public static CommercialEvent create() {
        return new CommercialEvent();
    }

    public CommercialEvent setStatus(int status) {
        this.status = status;
        return this;
    }

    public CommercialEvent setType(int type) {
        this.requestType = type;
        return this;
    }

    public CommercialEvent setCode(int code) {
        this.resultCode = code;
        return this;
    }

    public CommercialEvent setExtra(String extra) {
        this.extraInfo = extra;
        return this;
    }

    public CommercialEvent setDetail(String detail) {
        this.message = detail;
        return this;
    }

    public CommercialEvent setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public CommercialEvent setCount(int count) {
        this.count = count;
        return this;
    }

    public CommercialEvent fillTemplateInfo(AdTemplate adTemplate) {
        this.templateInfo = CommercialTemplateHelper.getTemplateInfo(adTemplate);
        return this;
    }
}
