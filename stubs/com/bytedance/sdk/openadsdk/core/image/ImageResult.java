// Stand-in for the missing part of the ad SDK: ImageResult, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core.image;

public class ImageResult {
    public ImageResult(Object p0, int p1) {
    }
    public ImageResult() {
    }
}
