// Stand-in for AdReportInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.event;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class AdReportInfo extends BaseJsonModel {
    public String extra;
    public String message;
    public int status;
    public String url;
}
