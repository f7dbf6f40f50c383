// Stand-in for FeedErrorInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.ad.feed.monitor;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class FeedErrorInfo extends BaseJsonModel {
    public long errorType;
    public long feedType;
    public long materialType;
    public long width;
}
