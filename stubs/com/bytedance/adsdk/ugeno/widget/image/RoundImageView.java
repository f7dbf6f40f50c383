// Stand-in for the missing part of the ad SDK: RoundImageView, with the members the tree's files use.
package com.bytedance.adsdk.ugeno.widget.image;

public interface RoundImageView {
    default void setColorFilter(int p0) {
    }
    default void setScaleType(android.widget.ImageView.ScaleType p0) {
    }
}
