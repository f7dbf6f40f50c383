// Stand-in for the logger settings of the Kuaishou ad SDK (com.kwad), which is not served: whether
// debug output is on (off unless the SDK turns it on).
package com.kwad.sdk.core.logger;

public final class LoggerConfig {
    public static Boolean debugMode = false;

    private LoggerConfig() {
    }
}
