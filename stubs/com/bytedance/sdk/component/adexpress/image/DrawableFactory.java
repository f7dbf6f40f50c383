// Stand-in for the missing part of the ad SDK: DrawableFactory, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.image;

public class DrawableFactory {
    public static android.graphics.drawable.Drawable createDrawable(int p0, int p1, int[] p2, Object p3, int p4, int p5) {
        return null;
    }
}
