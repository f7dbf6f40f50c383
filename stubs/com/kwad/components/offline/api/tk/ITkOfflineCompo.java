// Stand-in for the template (TK) engine component type of the Kuaishou ad SDK (com.kwad), which is not
// served: it follows the SDK's settings.
package com.kwad.components.offline.api.tk;

import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.tk.TkInitConfig;

public interface ITkOfflineCompo extends IOfflineCompo<TkInitConfig> {
    void updateConfigs();
}
