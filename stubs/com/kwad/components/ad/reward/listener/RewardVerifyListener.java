// Stand-in for the reward check listener of the Kuaishou ad SDK (com.kwad), which is not served:
// told when the page's ad has its reward granted.
package com.kwad.components.ad.reward.listener;

public interface RewardVerifyListener {
    void onRewardVerify();
}
