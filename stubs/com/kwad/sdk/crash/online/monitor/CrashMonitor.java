// Stand-in for CrashMonitor of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.crash.online.monitor;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class CrashMonitor {

    public static class BlockInfo extends BaseJsonModel {
        public String appId;
        public String appVersion;
        public String packageName;
        public String processName;
        public String sdkVersion;
        public String stackTrace;
        public String threadName;
    }

    public static class CrashConfig extends BaseJsonModel {
        public com.kwad.sdk.crash.online.monitor.config.MonitorConfig monitorConfig;
    }

    public static class MonitorConfig extends com.kwad.sdk.crash.online.monitor.config.MonitorConfig {
    }
}
