// Stand-in for the URL helper of the Kuaishou ad SDK (com.kwad), which is not served: the SDK fills
// its own placeholders into ad URLs; it has none to fill here, so the URL is kept as given.
package com.kwad.sdk.utils;

import android.content.Context;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static String processUrl(Context context, String url, boolean proofreadTime) {
        return url;
    }
}
