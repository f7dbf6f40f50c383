// Stand-in for the close helper of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.crash.utils;

import java.io.Closeable;

public final class CloseUtils {
    private CloseUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        IoUtils.closeQuietly(closeable);
    }
}
