// Stand-in for the close helper of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

import java.io.Closeable;

public final class CloseableUtils {
    private CloseableUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
