// Stand-in for the missing part of the ad SDK: ViewPager, with the members the tree's files use.
package com.bytedance.adsdk.ugeno.viewpager;

public class ViewPager {

    public static interface Transformer {
        default void transformPage(android.view.View p0, float p1) {
        }
    }
}
