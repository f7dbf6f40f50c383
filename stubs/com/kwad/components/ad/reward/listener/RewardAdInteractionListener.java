// Stand-in for the reward page's ad listener of the Kuaishou ad SDK (com.kwad), which is not served:
// what the page tells the app of its ad.
package com.kwad.components.ad.reward.listener;

public interface RewardAdInteractionListener {
    void onAdClicked();

    void onVideoSkipToEnd(long playDuration);

    void onRewardVerify();

    void setRewardVerifyEnabled(boolean enabled);

    void onVideoPlayStart();

    void onVideoPlayEnd();

    void onVideoPlayError(int code, int extra);

    /** No follow-on ad could be switched to. */
    void onProceedFailed();

    /** The page's template task was interacted with. */
    void onTkInteraction();
}
