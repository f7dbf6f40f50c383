// Stand-in for the ad SDK's template banner on the reward page (SDK internal, not in the tree; the template renderer is
// not rebuilt): a view that shows nothing and hides.
package com.bytedance.sdk.openadsdk.core.component.reward.view.ugen;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.touch.ExpressTouchListener;

public class UgenBanner extends FrameLayout {
    public UgenBanner(Context context) {
        super(context);
    }

    public void show(AdModel adModel, ExpressTouchListener touchListener) {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
