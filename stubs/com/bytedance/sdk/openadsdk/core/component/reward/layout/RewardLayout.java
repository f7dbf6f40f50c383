// Stand-in for the ad SDK's reward page layout (SDK internal, not in the tree): the page's frame with its top and bottom
// bars; the bars are not rebuilt, so it keeps their visibility only.
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class RewardLayout extends FrameLayout {
    protected final AdModel adModel;
    protected final boolean endCard;
    private int topVisibility = View.VISIBLE;
    private int bottomVisibility = View.VISIBLE;
    private int coverVisibility = View.VISIBLE;

    public RewardLayout(Context context, AdModel adModel, boolean endCard) {
        super(context);
        this.adModel = adModel;
        this.endCard = endCard;
    }

    public void setTopVisibility(int visibility) {
        topVisibility = visibility;
    }

    public void setBottomVisibility(int visibility) {
        bottomVisibility = visibility;
    }

    public void setCoverVisibility(int visibility) {
        coverVisibility = visibility;
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
