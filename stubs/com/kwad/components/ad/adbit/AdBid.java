// Stand-in for AdBid of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.ad.adbit;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class AdBid extends BaseJsonModel {
    public int bidEcpm;
    public long creativeId;
    public long ecpm;
    public String materialId;
    public String winNoticeUrl;
}
