// Stand-in for NetworkInfo2 of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.network;

import com.kwad.sdk.commercial.model.BaseReportData;

public class NetworkInfo2 extends BaseReportData {
    public int errorCode;
    public String errorMessage;
    public String host;
    public int httpCode;
    public String url;
    /** Read by the request tracker; no parser sets them. */
    public String sessionId;
    public int retried;
}
