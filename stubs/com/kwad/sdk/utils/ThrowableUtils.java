// Stand-in for the exception helper of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    /** The exception's class and message. */
    public static String describe(Throwable throwable) {
        return String.valueOf(throwable);
    }
}
