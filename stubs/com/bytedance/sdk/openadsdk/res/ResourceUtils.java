// Stand-in for the ad SDK's code-drawn reward dialog art (not in the tree): one plain solid shape each.
package com.bytedance.sdk.openadsdk.res;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ResourceUtils {
    public static Drawable getBackground(Context context) {
        return shape(Color.rgb(255, 244, 229));
    }

    public static Drawable getIcon(Context context) {
        return shape(Color.rgb(255, 152, 0));
    }

    public static Drawable getButtonIcon(Context context) {
        return shape(Color.rgb(33, 150, 243));
    }

    private static Drawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        return drawable;
    }
}
