// Stand-in for the stack helpers of the Kuaishou ad SDK (com.kwad), which is not served: a stack frame
// as text, and when the SDK last recorded a rule hit, which it never does here.
package com.kwad.sdk.utils;

public final class ElementParser {
    private ElementParser() {
    }

    public static String format(StackTraceElement element) {
        return String.valueOf(element);
    }

    public static long getLastTime() {
        return 0L;
    }
}
