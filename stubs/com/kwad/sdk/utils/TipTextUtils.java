// Stand-in for the tip texts of the Kuaishou ad SDK (com.kwad), which is not served: the text of the
// download tips card's toast is among the SDK's resources, which are not served, so there is none.
package com.kwad.sdk.utils;

import android.content.Context;

public final class TipTextUtils {
    private TipTextUtils() {
    }

    public static String getTipText(Context context) {
        return "";
    }
}
