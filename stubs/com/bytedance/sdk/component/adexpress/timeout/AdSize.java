// Stand-in for the ad SDK's rendered ad size (SDK internal, not served): the width and height a render came out at.
package com.bytedance.sdk.component.adexpress.timeout;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
