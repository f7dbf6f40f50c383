// Stand-in for the ad SDK's reward page top bar listener (SDK internal, not in the tree): it keeps the page it acts for.
package com.bytedance.sdk.openadsdk.core.component.reward.top;

import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.control.RewardStage;
import com.bytedance.sdk.openadsdk.core.component.reward.control2.RewardTopController;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class DefaultTopListener implements TopListener {
    private final TTBaseVideoActivity activity;
    private final AdModel adModel;
    private final RewardStage stage;
    private final RewardTopController controller;
    private final boolean fullScreen;

    public DefaultTopListener(TTBaseVideoActivity activity, AdModel adModel, RewardStage stage, RewardTopController controller,
            boolean fullScreen) {
        this.activity = activity;
        this.adModel = adModel;
        this.stage = stage;
        this.controller = controller;
        this.fullScreen = fullScreen;
    }
}
