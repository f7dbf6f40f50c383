// Stand-in for the I/O helpers of the Kuaishou ad SDK (com.kwad), which is not served. Only the
// members that the tree calls.
package com.kwad.sdk.crash.utils;

import java.io.Closeable;

public final class IoUtils {
    private IoUtils() {
    }

    /** Closes the stream, cursor or channel, ignoring failures. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    public static void disconnectQuietly(java.net.HttpURLConnection connection) {
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception ignored) {
            }
        }
    }
}
