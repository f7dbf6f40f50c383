// Stand-in for the reward page's shared state of the Kuaishou ad SDK (com.kwad), which is not
// served: the page's presenters and JS handlers read and write it; the members they use.
package com.kwad.components.ad.reward;

import android.content.Context;
import android.widget.FrameLayout;

import com.kwad.components.core.playable.PlayableController;
import com.kwad.sdk.mvp.CallerContext;

public class RewardPresenterContext extends CallerContext {
    /** The fraud check's outcome as the page's script reports it: 2 passed, 3 fraud. */
    public int fraudStatus;
    public int fraudCode;
    public PlayableController playableController;
    public Context mContext;
    /** The page's root layout, which the presenters look their views up in. */
    public FrameLayout mRootContainer;

    /**
     * A click on the ad from the page. Opening the ad's landing page or download is the ad
     * service's work, which is not rebuilt, so nothing opens.
     */
    public void handleClick(int clickType, Context context, int itemClickType, int area) {
    }
}
