// Stand-in for the ad style helpers of the Kuaishou ad SDK (com.kwad), which is not served: what an
// ad's style data turns on.
package com.kwad.sdk.core.response.adinfo;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class AdMatrixUtils {
    private AdMatrixUtils() {
    }

    /** Whether the fullscreen page shows its tip; the ad's data carries no switch for it that any parser sets. */
    public static boolean isFullscreenTipEnabled(AdTemplate adTemplate) {
        return false;
    }
}
