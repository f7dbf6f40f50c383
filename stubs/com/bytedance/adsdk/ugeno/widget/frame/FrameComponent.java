// Stand-in for the ad SDK's template engine (ugeno, not served): the frame container component, a plain frame layout.
package com.bytedance.adsdk.ugeno.widget.frame;

import android.content.Context;

import com.bytedance.adsdk.ugeno.widget.layout.FrameBase;

public class FrameComponent extends FrameBase {
    public FrameComponent(Context context) {
        super(context);
    }

    @Override
    public UGFrameLayout createView() {
        return new UGFrameLayout(context);
    }
}
