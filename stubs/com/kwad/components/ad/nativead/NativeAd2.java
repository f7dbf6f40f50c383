// Stand-in for the native ad of the Kuaishou ad SDK (com.kwad), which is not served: a loaded ad
// that holds its template.
package com.kwad.components.ad.nativead;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

public class NativeAd2 implements KsNativeAd {
    private final AdTemplate adTemplate;

    public NativeAd2(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    @Override
    public int getECPM() {
        return AdInfoHelper.getEcpm(adTemplate);
    }

    /** No ad service stands behind this program, so there is nobody to tell. */
    @Override
    public void reportAdExposureFailed(int reason, Object lossInfo) {
    }
}
