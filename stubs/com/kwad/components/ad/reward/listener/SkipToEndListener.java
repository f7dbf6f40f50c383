// Stand-in for the skip listener of the Kuaishou ad SDK (com.kwad), which is not served: told when
// the reward page skips its video to the end.
package com.kwad.components.ad.reward.listener;

public interface SkipToEndListener {
    void onSkipToEnd();
}
