// Stand-in for the ad SDK's code-drawn back icon of the title bars (not in the tree): a plain solid rounded square
// of the given size in the colour the caller sets.
package com.bytedance.sdk.openadsdk.res;

import android.graphics.drawable.GradientDrawable;

public class RoundedDrawable extends GradientDrawable {
    public RoundedDrawable(int size) {
        setSize(size, size);
    }
}
