// Stand-in for the reward page's shared state of the Kuaishou ad SDK (com.kwad), which is not
// served: the page's presenters and JS handlers read and write it; the members they use.
package com.kwad.components.ad.reward;

import com.kwad.components.core.playable.PlayableController;

public class RewardPresenterContext {
    /** The fraud check's outcome as the page's script reports it: 2 passed, 3 fraud. */
    public int fraudStatus;
    public int fraudCode;
    public PlayableController playableController;
}
