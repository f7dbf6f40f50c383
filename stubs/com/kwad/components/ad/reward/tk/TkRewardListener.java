// Stand-in for the reward page's template listener of the Kuaishou ad SDK (com.kwad), which is not
// served: told when the reward page skips its video to the end.
package com.kwad.components.ad.reward.tk;

public interface TkRewardListener {
    void onSkipToEnd();
}
