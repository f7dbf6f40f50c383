// Stand-in for the ad SDK's layout of the video view's controls (SDK internal, not in the tree; the renderer is not
// rebuilt): the layout that the video view is built from, with no views.
package com.bytedance.sdk.openadsdk.res.layout.video;

import android.content.Context;

public class LayoutVideoPlayLayoutForLive {
    public LayoutVideoPlayLayoutForLive(Context context) {
    }
}
