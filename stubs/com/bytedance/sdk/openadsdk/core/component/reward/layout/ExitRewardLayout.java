// Stand-in for the ad SDK's reward page layout of the exit stage (SDK internal, not in the tree): the plain page layout,
// which shows or hides itself.
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class ExitRewardLayout extends RewardLayout {
    public ExitRewardLayout(Context context, AdModel adModel, boolean endCard) {
        super(context, adModel, endCard);
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }
}
