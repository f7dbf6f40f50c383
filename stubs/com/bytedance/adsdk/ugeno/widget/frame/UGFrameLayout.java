// Stand-in for the ad SDK's template engine (ugeno, not served): the view of a frame container (a plain frame layout)
// that keeps the component it shows.
package com.bytedance.adsdk.ugeno.widget.frame;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public class UGFrameLayout extends FrameLayout {
    private BaseComponentView component;

    public UGFrameLayout(Context context) {
        super(context);
    }

    public void setComponent(BaseComponentView component) {
        this.component = component;
    }
}
