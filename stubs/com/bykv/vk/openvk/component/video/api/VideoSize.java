// Stand-in for the missing part of the ad SDK's video player: VideoSize, a video's width and height (a value holder).
package com.bykv.vk.openvk.component.video.api;

public class VideoSize {
    private final int width;
    private final int height;

    public VideoSize(int width, int height) {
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
