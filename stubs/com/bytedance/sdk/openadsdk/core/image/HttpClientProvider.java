// Stand-in for the ad SDK's network provider (not in the tree): hands out the SDK's one image loader.
package com.bytedance.sdk.openadsdk.core.image;

public class HttpClientProvider {
    private static final HttpClientProvider INSTANCE = new HttpClientProvider();
    private final ImageLoader imageLoader = new ImageLoader();

    public static HttpClientProvider getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
