// Stand-in for the GDT ad SDK's ad size (the SDK is an ad service, not rebuilt).
package com.qq.e.ads.nativ;

public class ADSize {
    /** A height that follows the ad's content. */
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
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
