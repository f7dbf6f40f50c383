// Stand-in for the ad SDK's reward page top bar with the page title (SDK internal, not in the tree): the plain bar.
package com.bytedance.sdk.openadsdk.core.component.reward.top;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class RewardBrowserMixTopLayoutImpl extends TopLayoutImpl {
    public RewardBrowserMixTopLayoutImpl(Context context) {
        super(context);
    }

    @Override
    public RewardBrowserMixTopLayoutImpl bindAdModel(AdModel adModel) {
        super.bindAdModel(adModel);
        return this;
    }
}
