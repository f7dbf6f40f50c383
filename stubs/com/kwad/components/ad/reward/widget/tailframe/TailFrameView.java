// Stand-in for the reward page's end frame view of the Kuaishou ad SDK (com.kwad), which is not
// served: the SDK's end frame layouts are not rebuilt, so it is an empty frame that keeps its
// callback and tells it of no click.
package com.kwad.components.ad.reward.widget.tailframe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kwad.components.ad.reward.RewardPresenterContext;

public class TailFrameView extends FrameLayout {
    private RewardPresenterContext callerContext;
    private TailFrameListener listener;

    public TailFrameView(Context context) {
        super(context);
    }

    public TailFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallerContext(RewardPresenterContext context) {
        callerContext = context;
    }

    public void setListener(TailFrameListener listener) {
        this.listener = listener;
    }

    /** Lays the frame out for the screen and the video's orientation. */
    public void bind(Context context, boolean portrait, boolean verticalMaterial) {
    }

    /** Shows that the reward was granted. */
    public void showRewardVerified() {
    }

    public void destroy() {
        listener = null;
    }
}
