// Stand-in for the framework settings of the Kuaishou ad SDK (com.kwad), which is not served: the
// debug switch, off unless the SDK's debug set-up turns it on.
package com.kwad.framework.config;

public final class FrameworkConfig {
    public static boolean isDebug;

    private FrameworkConfig() {
    }
}
