// Stand-in for the ad style helpers of the Kuaishou ad SDK (com.kwad), which is not served: what an
// ad's style data turns on.
package com.kwad.sdk.core.response.adinfo;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class AdMatrixUtils {
    private AdMatrixUtils() {
    }

    /** Whether the fullscreen page shows its tip; the ad's data carries no switch for it that any parser sets. */
    public static boolean isFullscreenTipEnabled(AdTemplate adTemplate) {
        return false;
    }

    /** Whether the ad shows as a template image; the ad's data carries no switch for it that any parser sets. */
    public static boolean isTkImageStyle(AdInfo adInfo) {
        return false;
    }

    /** Whether the page shows its portrait style; the ad's data carries no switch for it that any parser sets. */
    public static boolean isPortraitStyleEnabled(AdInfo adInfo) {
        return false;
    }

    /** Whether the page shows its template play card; the ad's data carries no switch for it that any parser sets. */
    public static boolean isTkPlayCardEnabled(AdInfo adInfo) {
        return false;
    }

    /** The full-screen page's template; the ad's data holds none under a name that any parser sets. */
    public static AdMatrixInfo.BaseMatrixTemplate getMatrixTemplate(AdTemplate adTemplate) {
        return null;
    }
}
