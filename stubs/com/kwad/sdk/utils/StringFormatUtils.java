// Stand-in for the text format helper of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

import java.util.Locale;

public final class StringFormatUtils {
    private StringFormatUtils() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
