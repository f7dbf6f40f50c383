// Stand-in for the main-thread block monitor of the Kuaishou ad SDK (com.kwad), which is not
// served: it keeps the settings it is started with and watches nothing.
package com.kwad.sdk.crash.online.monitor.block;

import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;

public final class BlockMonitor {
    private static volatile MonitorConfig config;

    private BlockMonitor() {
    }

    public static void init(MonitorConfig monitorConfig) {
        config = monitorConfig;
    }
}
