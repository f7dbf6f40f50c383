// Stand-in for the full-screen video page of the Kuaishou ad SDK (com.kwad), which is not served: the
// page's ad and the switches that its presenters read; the SDK's show call, which opens the page, is
// not rebuilt.
package com.kwad.components.ad.fullscreen;

import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public class FullscreenAdPage {
    /** The playable is added with the page's native presenters only; nothing turns it on. */
    public boolean playableOnDefaultOnly;
    private final AdTemplate adTemplate;

    public FullscreenAdPage(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public AdTemplate getAdTemplate() {
        return adTemplate;
    }

    public AdInfo getAdInfo() {
        return AdInfoHelper.getAdInfo(adTemplate);
    }

    public boolean isLandscapeVideo() {
        return !AdInfoUtils.isPortraitVideo(getAdInfo());
    }
}
