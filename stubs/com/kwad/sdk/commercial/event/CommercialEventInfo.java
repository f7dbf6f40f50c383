// Stand-in for CommercialEventInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.event;

import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.BaseJsonModel;

import org.json.JSONObject;

public class CommercialEventInfo extends BaseJsonModel {
    public String eventName;
    public String eventType;
    public String extra;
    public String pageUrl;
    public String action;
    public String target;
    public String source;
    public JSONObject templateInfo;

    public static CommercialEventInfo create() {
        return new CommercialEventInfo();
    }

    public CommercialEventInfo setAction(String action) {
        this.action = action;
        return this;
    }

    public CommercialEventInfo setTarget(String target) {
        this.target = target;
        return this;
    }

    public CommercialEventInfo setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public CommercialEventInfo setSource(String source) {
        this.source = source;
        return this;
    }

    public CommercialEventInfo fillTemplateInfo(AdTemplate adTemplate) {
        this.templateInfo = CommercialTemplateHelper.getTemplateInfo(adTemplate);
        return this;
    }
}
