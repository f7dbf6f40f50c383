// Stand-in for the URL helper of the Kuaishou ad SDK (com.kwad), which is not served: the SDK fills
// its own placeholders into ad URLs; it has none to fill here, so the URL is kept as given.
package com.kwad.sdk.utils;

import android.content.Context;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    /** What the SDK hands on as the touch point of a click; no member of it is called. */
    public interface TrackCallback {
    }

    public static String processUrl(Context context, String url, boolean proofreadTime) {
        return url;
    }
}
