// Stand-in for AdLogClickInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.adlog.report;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class AdLogClickInfo extends BaseJsonModel {
    public int actionType;
    public int maxRetryCount;
    public int retryCount;
    public int status;
    public String trackUrl;
}
