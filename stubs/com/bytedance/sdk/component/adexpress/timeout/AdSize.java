// Stand-in for the ad SDK's rendered ad size (SDK internal, not served): the width and height a render came out at.
package com.bytedance.sdk.component.adexpress.timeout;

public class AdSize {
    private final int width;
    private final int height;
    // What the render asks for beyond its size; nothing in the tree sets these.
    private boolean fullScreen;
    private int mode;
    private String size;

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

    public boolean isFullScreen() {
        return fullScreen;
    }

    public int getMode() {
        return mode;
    }

    public String getSize() {
        return size;
    }
}
