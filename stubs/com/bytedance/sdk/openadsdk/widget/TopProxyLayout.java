// Stand-in for the ad SDK's placeholder of the reward page top bar (SDK internal, not in the tree): an empty view that
// the page's top controller replaces with the bar.
package com.bytedance.sdk.openadsdk.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class TopProxyLayout extends FrameLayout {
    public TopProxyLayout(Context context) {
        super(context);
    }
}
