// Stand-in for the banner ad of the Kuaishou ad SDK (com.kwad), which is not served: a loaded
// banner that holds the response's first ad.
package com.kwad.components.ad.view;

import com.kwad.sdk.api.KsBannerAd;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;

public class BannerAdImpl implements KsBannerAd {
    private final AdResultData adResultData;

    public BannerAdImpl(AdResultData adResultData) {
        this.adResultData = adResultData;
    }

    public AdTemplate getAdTemplate() {
        return adResultData.getAdTemplateList().isEmpty() ? null : adResultData.getAdTemplateList().get(0);
    }
}
