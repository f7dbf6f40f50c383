// Stand-in for the missing part of the ad SDK: ImageCallback, with the members the tree's files use.
package com.bytedance.sdk.component.image;

public interface ImageCallback {
    default void onFailed(int p0, String p1, Throwable p2) {
    }
}
