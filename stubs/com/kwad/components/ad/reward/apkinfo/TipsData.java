// Stand-in for the tips data of the Kuaishou ad SDK (com.kwad), which is not served: the ad that a
// tips view shows.
package com.kwad.components.ad.reward.apkinfo;

import com.kwad.sdk.core.response.model.AdTemplate;

public class TipsData {
    private final AdTemplate adTemplate;

    private TipsData(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public static TipsData fromTemplate(AdTemplate adTemplate) {
        return new TipsData(adTemplate);
    }

    public AdTemplate getAdTemplate() {
        return adTemplate;
    }
}
