// Stand-in for the reward event listener of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.components.ad.reward.callback;

public interface RewardEventListener {
    void onRewardEvent(RewardEvent rewardEvent);
}
