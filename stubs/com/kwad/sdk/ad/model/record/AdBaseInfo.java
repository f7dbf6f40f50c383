// Stand-in for AdBaseInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.ad.model.record;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class AdBaseInfo extends BaseJsonModel {
    public int count;
    public long lastTime;
}
