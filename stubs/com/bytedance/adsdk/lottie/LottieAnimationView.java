// Stand-in for the missing part of the ad SDK: LottieAnimationView, with the members the tree's files use.
package com.bytedance.adsdk.lottie;

public class LottieAnimationView extends android.widget.ImageView {
    public LottieAnimationView(android.content.Context p0) {
        super(p0);
    }
}
