// Stand-in for the ad SDK's reward page layout with an end card (SDK internal, not in the tree): the plain page layout.
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class EndCardRewardLayout extends RewardLayout {
    public EndCardRewardLayout(Context context, AdModel adModel, boolean endCard) {
        super(context, adModel, endCard);
    }
}
