// Stand-in for the crash monitor's settings model of the Kuaishou ad SDK (com.kwad), which is not
// served: the same settings that CrashMonitor.CrashConfig holds.
package com.kwad.sdk.crash.online.monitor.config;

import com.kwad.sdk.crash.online.monitor.CrashMonitor;

public class CrashConfig extends CrashMonitor.CrashConfig {
}
