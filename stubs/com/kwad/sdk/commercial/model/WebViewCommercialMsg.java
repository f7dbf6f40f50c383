// Stand-in for WebViewCommercialMsg of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import org.json.JSONObject;

public class WebViewCommercialMsg extends BaseJsonModel {
    public String category;
    public String eventId;
    public JSONObject extraParam;
    public JSONObject msg;
    public String primaryKey;
    public double rate;
    public String suffixRatio;
    public String tag;
}
