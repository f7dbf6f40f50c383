// Stand-in for the video player component's registered wrapper of the Kuaishou ad SDK (com.kwad),
// which is not served: the started player, as the host registers it.
package com.kwad.components.offline.player;

import com.kwad.components.core.plugin.api.player.AdWaynePlayerComponents;
import com.kwad.components.offline.api.adWaynePlayer.IAdWaynePlayerOfflineCompo;

public final class AdWaynePlayerComponentsImpl implements AdWaynePlayerComponents {
    private final IAdWaynePlayerOfflineCompo component;

    public AdWaynePlayerComponentsImpl(IAdWaynePlayerOfflineCompo component) {
        this.component = component;
    }
}
