// Stand-in for the SDK's Lottie image asset (its bundled Lottie is not served; the renderer is not rebuilt): the
// image's id.
package com.bytedance.adsdk.lottie.model;

public class ImageAsset {
    private final String id;

    public ImageAsset(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
