// Stand-in for MetricsInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.utils.metrics;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class MetricsInfo extends BaseJsonModel {
    public int clickCount;
    public int showCount;
    public int stayDuration;
}
