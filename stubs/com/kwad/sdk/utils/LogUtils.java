// Stand-in for the log helper of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
