// Stand-in for the missing part of the ad SDK: Composition, with the members the tree's files use.
package com.bytedance.adsdk.lottie;

public interface Composition {
    default float getStartFrame() {
        return 0f;
    }
    default float getDurationFrames() {
        return 0f;
    }
}
