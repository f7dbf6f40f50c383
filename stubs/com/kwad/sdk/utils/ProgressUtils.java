// Stand-in for the progress helper of the Kuaishou ad SDK (com.kwad), which is not served: a
// download's progress in percent. The server's notification switch and mode, which the SDK also
// takes, are not known here and change nothing.
package com.kwad.sdk.utils;

public final class ProgressUtils {
    private ProgressUtils() {
    }

    public static int calculateProgress(long soFarBytes, long totalBytes, boolean notifyFlag, int notifyMode) {
        if (totalBytes <= 0 || soFarBytes <= 0) {
            return 0;
        }
        return (int) Math.min(100, soFarBytes * 100 / totalBytes);
    }
}
