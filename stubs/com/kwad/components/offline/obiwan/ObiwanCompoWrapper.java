// Stand-in for the log component's registered wrapper of the Kuaishou ad SDK (com.kwad), which is not
// served: hands the host's calls on to the started component.
package com.kwad.components.offline.obiwan;

import com.kwad.components.core.offline.api.obiwan.ObiwanComponent;
import com.kwad.components.offline.api.obiwan.IObiwanOfflineCompo;
import com.kwad.sdk.core.logger.sink.LoggerSink;

public final class ObiwanCompoWrapper implements ObiwanComponent {
    private final IObiwanOfflineCompo component;

    public ObiwanCompoWrapper(IObiwanOfflineCompo component) {
        this.component = component;
    }

    public LoggerSink getLog() {
        return component.getLog();
    }

    public void updateConfigs() {
        component.updateConfigs();
    }
}
