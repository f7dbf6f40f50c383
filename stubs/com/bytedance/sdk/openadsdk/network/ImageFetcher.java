// Stand-in for the missing part of the ad SDK: ImageFetcher, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.network;

public class ImageFetcher {
    public static com.bytedance.sdk.openadsdk.network.ImageFetcher request(Object p0) {
        return null;
    }
    public com.bytedance.sdk.openadsdk.network.ImageFetcher fallback(Object p0) {
        return null;
    }
    public com.bytedance.sdk.openadsdk.network.ImageFetcher placeholder(int p0) {
        return null;
    }
    public com.bytedance.sdk.openadsdk.network.ImageFetcher error(int p0) {
        return null;
    }
    public com.bytedance.sdk.openadsdk.network.ImageFetcher tag(String p0) {
        return null;
    }
    public com.bytedance.sdk.openadsdk.network.ImageFetcher config(android.graphics.Bitmap.Config p0) {
        return null;
    }
    public com.bytedance.sdk.openadsdk.network.ImageFetcher scaleType(android.widget.ImageView.ScaleType p0) {
        return null;
    }
    public com.bytedance.sdk.openadsdk.network.ImageFetcher useTag(boolean p0) {
        return null;
    }
    public void into(com.bytedance.sdk.component.image.ImageLoadCallback p0) {
    }
    public com.bytedance.sdk.openadsdk.network.ImageFetcher parser(com.bytedance.sdk.component.image.ImageParser p0) {
        return null;
    }
    public com.bytedance.sdk.openadsdk.network.ImageFetcher skipCache(boolean p0) {
        return null;
    }
    public void into(com.bytedance.sdk.component.image.ImageLoadCallback p0, int p1) {
    }
}
