// Stand-in for the ad SDK's template engine component (not served): the skip button, sized as the countdown asks.
package com.bytedance.sdk.openadsdk.core.ugeno.component.skip;

import android.content.Context;
import android.widget.Button;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public class SkipButton extends BaseComponentView<Button> {
    public SkipButton(Context context) {
        super(context);
    }

    @Override
    public Button createView() {
        return new Button(context);
    }

    public void updateSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }
}
