// Stand-in for the ad SDK's reward page layout of the video stage (SDK internal, not in the tree): the page layout with
// the reward's progress tip, which is not rebuilt: it keeps the tip's visibility and seconds.
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class RewardVideoLayout extends RewardLayout {
    private int progressVisibility = GONE;
    private int progress;

    public RewardVideoLayout(Context context, AdModel adModel, boolean endCard) {
        super(context, adModel, endCard);
    }

    public void updateProgress(int visibility, int progress) {
        progressVisibility = visibility;
        this.progress = progress;
    }
}
