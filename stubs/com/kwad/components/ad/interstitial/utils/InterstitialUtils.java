// Stand-in for the interstitial helper of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.components.ad.interstitial.utils;

import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdInfo;

public final class InterstitialUtils {
    private InterstitialUtils() {
    }

    /** The ad's close delay, in seconds. */
    public static int getCloseDelay(AdInfo adInfo) {
        return (int) (AdInfoUtils.getCloseDelayMs(adInfo) / 1000L);
    }
}
