// Stand-in for CommercialEventInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.event;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class CommercialEventInfo extends BaseJsonModel {
    public String eventName;
    public String eventType;
    public String extra;
    public String pageUrl;
}
