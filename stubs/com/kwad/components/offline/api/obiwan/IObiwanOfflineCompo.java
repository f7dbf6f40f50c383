// Stand-in for the log component type of the Kuaishou ad SDK (com.kwad), which is not served: it
// takes the SDK's log lines and follows the SDK's settings.
package com.kwad.components.offline.api.obiwan;

import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.obiwan.ObiwanInitConfig;
import com.kwad.sdk.core.logger.sink.LoggerSink;

public interface IObiwanOfflineCompo extends IOfflineCompo<ObiwanInitConfig> {
    LoggerSink getLog();

    void updateConfigs();
}
