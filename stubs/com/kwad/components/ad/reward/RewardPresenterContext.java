// Stand-in for the reward page's shared state of the Kuaishou ad SDK (com.kwad), which is not
// served: the page's presenters and JS handlers read and write it; the members they use.
package com.kwad.components.ad.reward;

import android.content.Context;
import android.widget.FrameLayout;

import com.kwad.components.core.playable.PlayableController;
import com.kwad.sdk.core.adlog.payload.AdLogBuilder;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.mvp.CallerContext;

public class RewardPresenterContext extends CallerContext {
    /** The fraud check's outcome as the page's script reports it: 2 passed, 3 fraud. */
    public int fraudStatus;
    public int fraudCode;
    public PlayableController playableController;
    public Context mContext;
    /** The page's root layout, which the presenters look their views up in. */
    public FrameLayout mRootContainer;
    /** Whether the page counts down to the reward; nothing turns it on. */
    public boolean rewardCountdownEnabled;
    /** The response that the shown ad came in. */
    public AdResultData mAdResultData;

    /** Whether the ad's reward was granted (its reward check called). */
    public boolean isRewardGranted() {
        return mAdTemplate != null && mAdTemplate.mRewardVerifyCalled;
    }

    /**
     * A click on the ad from the page. Opening the ad's landing page or download is the ad
     * service's work, which is not rebuilt, so nothing opens.
     */
    public void handleClick(int clickType, Context context, int itemClickType, int area) {
    }

    /** A click on the ad, with its log details; as handleClick, nothing opens. */
    public void handleAdClick(int clickType, Context context, int itemClickType, int area, long duration,
                              boolean fromAutoClick, AdLogBuilder logBuilder) {
    }
}
