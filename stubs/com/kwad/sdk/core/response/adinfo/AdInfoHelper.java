// Stand-in for the ad-info helper of the Kuaishou ad SDK (com.kwad), which is not served: the ad
// that a template carries.
package com.kwad.sdk.core.response.adinfo;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class AdInfoHelper {
    private AdInfoHelper() {
    }

    /** The template's first ad, or an empty one when it holds none. */
    public static AdInfo getAdInfo(AdTemplate adTemplate) {
        if (adTemplate == null || adTemplate.adInfoList == null || adTemplate.adInfoList.isEmpty()) {
            return new AdInfo();
        }
        return adTemplate.adInfoList.get(0);
    }

    public static long getAdId(AdTemplate adTemplate) {
        return AdInfoUtils.getCreativeId(getAdInfo(adTemplate));
    }

    public static int getEcpm(AdTemplate adTemplate) {
        return AdInfoUtils.getEcpm(getAdInfo(adTemplate));
    }

    public static long getPosId(AdTemplate adTemplate) {
        return adTemplate.posId;
    }

    /** Readies the template's ad for showing: the template's first ad is read as it comes. */
    public static void initAdInfo(AdTemplate adTemplate) {
    }
}
