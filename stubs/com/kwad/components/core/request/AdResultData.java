// Stand-in for one loaded ad of the Kuaishou ad SDK's ad info loader (com.kwad), which is not
// served: the ad's template.
package com.kwad.components.core.request;

import com.kwad.sdk.core.response.model.AdTemplate;

public class AdResultData {
    private final AdTemplate adTemplate;

    public AdResultData(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public AdTemplate getAdTemplate() {
        return adTemplate;
    }
}
