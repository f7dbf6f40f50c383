// Stand-in for the missing part of the ad SDK: ImageLoadCallback, with the members the tree's files use.
package com.bytedance.sdk.component.image;

public class ImageLoadCallback {
    public int value;
    public void onSuccess(com.bytedance.sdk.component.image.ImageResponse p0) {
    }
    public void onFailure(int p0, String p1, Throwable p2) {
    }
}
