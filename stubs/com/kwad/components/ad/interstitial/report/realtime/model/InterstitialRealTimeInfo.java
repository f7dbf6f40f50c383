// Stand-in for InterstitialRealTimeInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.ad.interstitial.report.realtime.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class InterstitialRealTimeInfo extends BaseJsonModel {
    public String materialUrl;
    public long monitorIndex;
    public long renderType;
}
