// Stand-in for the reward ads' listener registry of the Kuaishou ad SDK (com.kwad), which is not
// served: the listeners are registered by the SDK's show call, which is not rebuilt, so there are none.
package com.kwad.components.ad.reward.listener;

import com.kwad.sdk.api.KsRewardVideoAd;

public final class RewardListenerRegistry {
    private RewardListenerRegistry() {
    }

    public static KsRewardVideoAd.RewardAdInteractionListener getInteractionListener(String uniqueId) {
        return null;
    }
}
