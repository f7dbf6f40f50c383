// Stand-in for the build flags of the Kuaishou ad SDK's framework (com.kwad), which is not served.
package com.kwad.framework.flags;

public final class FrameworkFlags {
    public static boolean debugEnabled = false;

    private FrameworkFlags() {
    }
}
