// Stand-in for the reward settings of the Kuaishou ad SDK (com.kwad), which is not served: the SDK
// fills them from its server's settings, which it never fetches here.
package com.kwad.components.ad.reward.config;

public final class RewardConfig2 {
    private RewardConfig2() {
    }

    /** The server's longest reward watch, in seconds; no server settings here. */
    public static int getDefaultMaxSeconds() {
        return 0;
    }
}
