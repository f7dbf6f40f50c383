// Stand-in for the ad SDK's code-built layout of the reward page's draw list (SDK internal, not in the tree): an empty
// full-size frame, as ViewFactory's layouts, since the page's views are not rebuilt.
package com.bytedance.sdk.openadsdk.res;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RewardDrawRoot {
    public static View inflate(Context context) {
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return root;
    }
}
