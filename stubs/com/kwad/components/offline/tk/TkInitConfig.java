// Stand-in for the template (TK) engine's settings of the Kuaishou ad SDK (com.kwad), which is not
// served: the engine's native libraries come through the host's loader, as the video player's do.
package com.kwad.components.offline.tk;

import com.kwad.components.offline.api.core.soloader.ISoLoader;
import com.kwad.components.offline.download.solib.TkSoLoader;

public final class TkInitConfig {
    public ISoLoader soLoader() {
        return TkSoLoader::loadSo;
    }
}
