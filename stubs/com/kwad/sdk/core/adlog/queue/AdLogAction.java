// Stand-in for AdLogAction of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.adlog.queue;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class AdLogAction extends BaseJsonModel {
    public int batchSize;
    public boolean enabled;
    public long intervalMillis;
    public int maxCount;
    public boolean retryEnabled;
    public boolean filterEnabled;
    public long expireSeconds;
    public int maxRetryCount;
    public int resultCode;
    public String resultExtra;
}
