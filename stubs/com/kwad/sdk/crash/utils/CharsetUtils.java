// Stand-in for the charset constants of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.crash.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharsetUtils {
    public static final Charset US_ASCII = StandardCharsets.US_ASCII;

    private CharsetUtils() {
    }
}
