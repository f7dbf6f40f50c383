// Stand-in for the template (TK) engine's registered wrapper of the Kuaishou ad SDK (com.kwad), which
// is not served: hands the host's calls on to the started engine.
package com.kwad.components.offline.tk;

import com.kwad.components.core.offline.api.tk.TkComponent;
import com.kwad.components.offline.api.tk.ITkOfflineCompo;

public final class TkCompoWrapper implements TkComponent {
    private final ITkOfflineCompo component;

    public TkCompoWrapper(ITkOfflineCompo component) {
        this.component = component;
    }

    public void updateConfigs() {
        component.updateConfigs();
    }
}
