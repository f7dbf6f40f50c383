// Stand-in for InterstitialRealTimeInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.ad.interstitial.report.realtime.model;

import com.kwad.sdk.commercial.model.BaseEvent;

public class InterstitialRealTimeInfo extends BaseEvent {
    public String materialUrl;
    public long monitorIndex;
    public long renderType;

    public InterstitialRealTimeInfo setRenderType(int renderType) {
        this.renderType = renderType;
        return this;
    }

    public InterstitialRealTimeInfo setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
        return this;
    }
}
