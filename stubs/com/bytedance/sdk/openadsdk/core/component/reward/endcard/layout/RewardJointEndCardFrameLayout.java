// Stand-in for the ad SDK's joint end card view (SDK internal, not in the tree; the template renderer is not rebuilt):
// an empty frame.
package com.bytedance.sdk.openadsdk.core.component.reward.endcard.layout;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class RewardJointEndCardFrameLayout extends FrameLayout {
    public RewardJointEndCardFrameLayout(Context context, AdModel adModel) {
        super(context);
    }
}
