// Stand-in for the native ad of the Kuaishou ad SDK (com.kwad), which is not served: a loaded ad
// that holds its template.
package com.kwad.components.ad.nativead;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdTemplate;

public class NativeAd2 implements KsNativeAd {
    private final AdTemplate adTemplate;

    public NativeAd2(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }
}
