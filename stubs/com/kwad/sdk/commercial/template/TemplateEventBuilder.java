// Stand-in for TemplateEventBuilder of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.template;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class TemplateEventBuilder extends BaseJsonModel {
    public Object adTemplate;
    public TemplateEventBuilder setAdTemplate(Object adTemplate) {
        this.adTemplate = adTemplate;
        return this;
    }
    public Object type;
    public TemplateEventBuilder setType(Object type) {
        this.type = type;
        return this;
    }
    public Object value;
    public TemplateEventBuilder setValue(Object value) {
        this.value = value;
        return this;
    }
    public static TemplateEventBuilder create() {
        return new TemplateEventBuilder();
    }
    public String eventDetail;
    public String eventName;
}
