// Stand-in for the ad SDK's template engine component (not served): a skip control that can be pressed once skipping is allowed.
package com.bytedance.sdk.openadsdk.core.ugeno.component.skip;

import android.content.Context;
import android.view.View;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public class SkipToggle extends BaseComponentView<View> {
    public SkipToggle(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new View(context);
    }

    public void setSkippable(boolean skippable) {
        view.setEnabled(skippable);
    }
}
