// Stand-in for the ad SDK's template engine (ugeno, not served): the view of a frame container (a plain frame layout).
package com.bytedance.adsdk.ugeno.widget.frame;

import android.content.Context;
import android.widget.FrameLayout;

public class UGFrameLayout extends FrameLayout {
    public UGFrameLayout(Context context) {
        super(context);
    }
}
