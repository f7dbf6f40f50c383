// Stand-in for the URL helper of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

import android.webkit.URLUtil;

public final class UrlUtils {
    private UrlUtils() {
    }

    /** Whether the text is not an http or https address. */
    public static boolean isInvalidUrl(String url) {
        return !URLUtil.isNetworkUrl(url);
    }
}
