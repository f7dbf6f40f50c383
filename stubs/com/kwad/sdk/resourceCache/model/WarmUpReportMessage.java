// Stand-in for WarmUpReportMessage of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.resourceCache.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class WarmUpReportMessage extends BaseJsonModel {
    public String configItems;
    public int downloadStatus;
    public long freeDisk;
    public String localItems;
    public String resourceKey;
    public int resourceType;
    public String url;
}
