// Stand-in for a follow-on ad of the Kuaishou ad SDK (com.kwad), which is not served: an ad that the
// reward page can switch to, loaded by the ad service, which is not rebuilt.
package com.kwad.components.core.proceed;

import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

public class ProceedAd {
    public AdTemplate adTemplate;

    public long getCreativeId() {
        return AdInfoUtils.getCreativeId(AdInfoHelper.getAdInfo(adTemplate));
    }

    public static List<AdTemplate> toAdTemplates(List<ProceedAd> ads) {
        List<AdTemplate> templates = new ArrayList<>();
        for (ProceedAd ad : ads) {
            templates.add(ad.adTemplate);
        }
        return templates;
    }
}
